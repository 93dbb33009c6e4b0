/*
 * Holds the service-box menu entries and share targets in public static lists shared across the
 * app, and seeds reminder data into preferences on first launch. setInitBoxList clears and
 * rebuilds every list from fixed entries, so it drops anything the add methods appended earlier.
 * The add methods append an item only when no equal item is present. setInitRemindList reads
 * category and mode lists from XML assets and saves them through LocalShareInfo into the "Remind"
 * preferences file. Both setup methods need MyApplication.getContext() to return a live context.
 */
package com.alnora.data;

import android.support.v4.content.ContextCompat;

import com.alnora.R;
import com.alnora.bases.MyApplication;
import com.alnora.model.JiangXiangItem;
import com.alnora.model.RemindCategory;
import com.alnora.model.RemindMode;
import com.alnora.model.ShareModel;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.XmlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务设置的工具类
 */

public class OperationBoxUtil
{
    /**
     * These lists are mutable global state with no locking. Every reader sees the same instances,
     * and setInitBoxList refills them in place rather than replacing them, so references held
     * elsewhere stay current.
     */
    public static List<JiangXiangItem> commList = new ArrayList<>();
    public static List<JiangXiangItem> conversionList = new ArrayList<>();
    public static List<JiangXiangItem> searchList = new ArrayList<>();
    public static List<JiangXiangItem> moreList = new ArrayList<>();
    public static List<JiangXiangItem> calcList = new ArrayList<>();

    /**
     * Share targets built with drawables from the application context. The first ShareModel
     * argument counts up by one within each list, starting from 0 in all but shareTwoDownModes,
     * which starts at 1.
     */
    public static List<ShareModel> shareOneUpModes = new ArrayList<>();
    public static List<ShareModel> shareOneDownModes = new ArrayList<>();
    public static List<ShareModel> shareTwoUpModes = new ArrayList<>();
    public static List<ShareModel> shareTwoDownModes = new ArrayList<>();
    public static List<ShareModel> shareModels = new ArrayList<>();

    /**
     * 首次进入app时初始化服务提醒item
     */
    public static void setInitRemindList() {
        LogUtil.e("MyApplication.isIsFirstIn()==" + MyApplication.isIsFirstIn());
        // Seeding runs only when MyApplication reports a first launch; otherwise nothing is read
        // or written, and preferences from an earlier run stay as they are.
        if (MyApplication.isIsFirstIn()) {
            // Parses the asset file into RemindCategory objects from the elements XmlHelper finds
            // under the "RemindCategory" name; the modes below come the same way from a second
            // asset.
            List<RemindCategory> categories =
                    XmlHelper.getInstance()
                            .getList(RemindCategory.class, FileUtils.getResourceAssetsXML(MyApplication.getContext(),
                                    "remind_category.xml"), "RemindCategory");
            List<RemindMode> modes =
                    XmlHelper.getInstance().getList(RemindMode.class, FileUtils.getResourceAssetsXML(MyApplication.getContext(),
                            "remind_item.xml"), "RemindMode");
            // For each category, scans all modes and keeps those that match, so the work grows as
            // categories times modes. A mode lands in more than one category's list only if
            // several categories share both its id and name.
            for (RemindCategory category : categories) {
                List<RemindMode> mode = new ArrayList<>();
                for (RemindMode remindMode : modes) {
                    // Both conditions must hold: a mode with the right id but a different category
                    // name is left out, and so is the reverse. For category id 2 named "X", a mode
                    // with id 2 and name "X" is kept, and one with id 2 and name "Y" is not.
                    if ((remindMode.getId() == category.getId()) && (remindMode.getCategoryName().equals(category.getName()))) {
                        mode.add(remindMode);
                    }
                }
                // Saved in file "Remind" under "mode" plus the category id; id 3 gives key
                // "mode3". A category with no matching modes stores an empty list. Two categories
                // with the same id share one key, so the later one overwrites the earlier.
                LocalShareInfo.saveDataList(MyApplication.getContext(), "Remind", "mode" + category.getId(), mode);
            }
            // The full category list is saved last under "category", after every per-category mode
            // list, in the same "Remind" file.
            LocalShareInfo.saveDataList(MyApplication.getContext(), "Remind", "category", categories);
        }
    }

    /**
     * 初始化服务设置 item
     */
    public static void setInitBoxList() {
        // Each list is cleared before it is refilled, so repeated calls give the same contents
        // instead of duplicates.
        commList.clear();
        // The last constructor argument is 1 for every entry in commList. The other lists use 4,
        // 2, 3 and 5 in the same place, one value per list.
        commList.add(new JiangXiangItem("QR_code", "二维码生成", R.mipmap.recommend_qrcode, 1));
        commList.add(new JiangXiangItem("Net_speed", "网速测试", R.mipmap.recommend_speedmeasurement, 1));
        commList.add(new JiangXiangItem("ruler", "精确尺子", R.mipmap.recommend_ruler, 1));
        commList.add(new JiangXiangItem("stopwatch", "运动秒表", R.mipmap.recommend_movement, 1));
        commList.add(new JiangXiangItem("decibels", "分贝测试", R.mipmap.recommend_decibel, 1));
        commList.add(new JiangXiangItem("backups_contacts", "备份通讯录", R.mipmap.recommend_backup, 1));
        commList.add(new JiangXiangItem("trans_words", "词句翻译", R.mipmap.recommend_translation, 1));
        commList.add(new JiangXiangItem("Words", "生字速查", R.mipmap.recommend_quickwordsearch, 1));
        commList.add(new JiangXiangItem("constellation", "星座运势", R.mipmap.recommend_horoscope, 1));

        conversionList.clear();
        conversionList.add(new JiangXiangItem("area", "面积", R.mipmap.area, 4));
        conversionList.add(new JiangXiangItem("volume", "体积", R.mipmap.volume, 4));
        conversionList.add(new JiangXiangItem("speed", "速度", R.mipmap.speed, 4));
        conversionList.add(new JiangXiangItem("weight", "重量", R.mipmap.weight, 4));
        conversionList.add(new JiangXiangItem("temperature", "温度", R.mipmap.temperature, 4));
        conversionList.add(new JiangXiangItem("time", "时间", R.mipmap.time, 4));
        conversionList.add(new JiangXiangItem("length", "长度", R.mipmap.length, 4));

        searchList.clear();
        searchList.add(new JiangXiangItem("friends_call", "称呼计算", R.mipmap.relativesandfriends, 2));
        searchList.add(new JiangXiangItem("age", "年龄算算", R.mipmap.agecalculation, 2));
        searchList.add(new JiangXiangItem("clothesSize", "衣着尺码", R.mipmap.clothingsize, 2));
        searchList.add(new JiangXiangItem("commonlyused", "常用号码", R.mipmap.commonlyused, 2));
        searchList.add(new JiangXiangItem("express", "快递查询", R.mipmap.expresscheck, 2));
        searchList.add(new JiangXiangItem("post_code_asc", "邮编查询", R.mipmap.zipcodeattribution, 2));
        searchList.add(new JiangXiangItem("area_code_asc", "区号查询", R.mipmap.areacodeownership, 2));
        searchList.add(new JiangXiangItem("number_capital", "数字大写", R.mipmap.digitalcapitalization, 2));
        searchList.add(new JiangXiangItem("phone_asc", "手机归属", R.mipmap.mobilephoneownership, 2));

        calcList.clear();
        calcList.add(new JiangXiangItem("BIM", "BIM指数", R.mipmap.bmi_index, 3));
        calcList.add(new JiangXiangItem("smoke", "吸烟氪金", R.mipmap.smoking, 3));
        calcList.add(new JiangXiangItem("bp", "血压评估", R.mipmap.adultbloodpressure, 3));
        calcList.add(new JiangXiangItem("alcohol", "血液酒精", R.mipmap.bloodalcohol, 3));
        calcList.add(new JiangXiangItem("water", "需水量", R.mipmap.waterrequirement, 3));
        calcList.add(new JiangXiangItem("sleep", "睡眠评估", R.mipmap.sleeptime, 3));

        moreList.clear();
        // The moreList entries pass an extra false argument that the other lists leave out.
        moreList.add(new JiangXiangItem("system_info", "系统信息", R.mipmap.systemmessage, 5, false));
        moreList.add(new JiangXiangItem("random_number", "随机变数", R.mipmap.randomvariable, 5, false));

        // Labels come from string resources, and icons are loaded eagerly with
        // ContextCompat.getDrawable, so every call to this method reloads all drawables.
        shareOneUpModes.clear();
        shareOneUpModes.add(new ShareModel(0, MyApplication.getContext().getString(R.string.wechat_friend),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.action_share_wechat)));
        shareOneUpModes.add(new ShareModel(1, MyApplication.getContext().getString(R.string.circle_friends),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.action_moments)));
        shareOneUpModes.add(new ShareModel(2, MyApplication.getContext().getString(R.string.weibo),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.action_weibo)));
        shareOneUpModes.add(new ShareModel(3, MyApplication.getContext().getString(R.string.qq),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.action_qq)));
        shareOneUpModes.add(new ShareModel(4, MyApplication.getContext().getString(R.string.qq_qzone),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.action_qzone)));
        shareOneUpModes.add(new ShareModel(5, MyApplication.getContext().getString(R.string.copy_link),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.copylink)));
        shareOneUpModes.add(new ShareModel(6, MyApplication.getContext().getString(R.string.web_open),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.webpage_open)));

        // The lower row of the first share layout holds a single entry with index 0.
        shareOneDownModes.clear();
        shareOneDownModes.add(new ShareModel(0, MyApplication.getContext().getString(R.string.report),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.action_report)));

        // The second layout's upper row uses the same four labels as the first four entries of the
        // first layout, with different icon resources.
        shareTwoUpModes.clear();
        shareTwoUpModes.add(new ShareModel(0, MyApplication.getContext().getString(R.string.wechat_friend),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.wechat_friends)));
        shareTwoUpModes.add(new ShareModel(1, MyApplication.getContext().getString(R.string.circle_friends),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.circleoffriends)));
        shareTwoUpModes.add(new ShareModel(2, MyApplication.getContext().getString(R.string.weibo),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.wei_bo)));
        shareTwoUpModes.add(new ShareModel(3, MyApplication.getContext().getString(R.string.qq),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.qq_share)));

        // shareModels repeats the four entries of shareTwoUpModes as separate objects and adds the
        // qq_qzone entry at index 4.
        shareModels.clear();
        shareModels.add(new ShareModel(0, MyApplication.getContext().getString(R.string.wechat_friend),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.wechat_friends)));
        shareModels.add(new ShareModel(1, MyApplication.getContext().getString(R.string.circle_friends),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.circleoffriends)));
        shareModels.add(new ShareModel(2, MyApplication.getContext().getString(R.string.weibo),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.wei_bo)));
        shareModels.add(new ShareModel(3, MyApplication.getContext().getString(R.string.qq),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.qq_share)));
        shareModels.add(new ShareModel(4, MyApplication.getContext().getString(R.string.qq_qzone),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.qq_space)));

        // Indexes here run from 1 to 3 rather than from 0, so the number does not equal the item's
        // list position; position 0 carries index 1.
        shareTwoDownModes.clear();
        shareTwoDownModes.add(new ShareModel(1, MyApplication.getContext().getString(R.string.qq_qzone),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.qq_space)));
        shareTwoDownModes.add(new ShareModel(2, MyApplication.getContext().getString(R.string.copy_link),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.copy_link)));
        shareTwoDownModes.add(new ShareModel(3, MyApplication.getContext().getString(R.string.web_open),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.action_qzone)));

    }

    /**
     * Appends only when no equal item is present. contains relies on JiangXiangItem.equals, so
     * whether two separately built items count as the same depends on that method. The list size
     * is logged before and after the add.
     */
    public static void addMoreList(JiangXiangItem item) {
        LogUtil.e("addMoreList="+item.toString());
        if (!moreList.contains(item)) {
            LogUtil.e("添加前="+moreList.size());
            moreList.add(item);
            LogUtil.e("添加后="+moreList.size());
        }
    }

    /**
     * Same duplicate rule as addMoreList, without logging; an item added here is lost when the
     * next setInitBoxList clears the list.
     */
    public static void addCalcList(JiangXiangItem item) {
        if (!calcList.contains(item)) {
            calcList.add(item);
        }
    }

    /**
     * Appended items come after the fixed entries and are dropped the next time setInitBoxList
     * runs.
     */
    public static void addCommList(JiangXiangItem item) {
        if (!commList.contains(item)) {
            commList.add(item);
        }
    }

    /**
     * Skips the add when searchList already holds an equal item.
     */
    public static void addSearchList(JiangXiangItem item) {
        if (!searchList.contains(item)) {
            searchList.add(item);
        }
    }

    /**
     * A null item is accepted here and, once present, blocks any further nulls, since
     * contains(null) is then true.
     */
    public static void addConversionList(JiangXiangItem item) {
        if (!conversionList.contains(item)) {
            conversionList.add(item);
        }
    }


}
