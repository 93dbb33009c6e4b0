/*
 * Spins a wheel that picks one entry from a list of RandomMode items, with sounds, a reset, and
 * links to a settings screen and a mode-selection screen. initView loads the repeat and tangled
 * flags and the saved mode set, or filters a bundled XML list by a default type, then hands list
 * and handler to LuckyPanView. A tap on go picks the index in setCheckPos, marks it checked and
 * starts the wheel; the handler's message 1 then shows the result and, on every third spin, a
 * reminder line.
 */
package com.alnora.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.RandomMode;
import com.alnora.model.RandomModeItem;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.Permission;
import com.alnora.util.XmlHelper;
import com.alnora.view.LuckyPanView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RandomTurntableActivity extends BaseActivity{

    @BindView(R.id.go)
    ImageView goImg;


    @BindView(R.id.random_turntable_view)
    LuckyPanView randomTurntableView;

    @BindView(R.id.random_turntable_return)
    RelativeLayout randomTurntableReturn;
    @BindView(R.id.random_turntable_setting)
    RelativeLayout randomTurntableSetting;
    @BindView(R.id.random_turntable_add)
    RelativeLayout randomTurntableAdd;
    @BindView(R.id.random_select_title)
    TextView randomSelectTitle;
    @BindView(R.id.random_select_result)
    TextView randomSelectResult;
    @BindView(R.id.random_turntable_reset)
    TextView randomReset;
    @BindView(R.id.random_tangled_remind_layout)
    LinearLayout tangleRemindLayout;
    @BindView(R.id.random_tangled_remind)
    TextView tangleRemindTv;

    /**
     * Mode set restored from storage or returned by RandomModeSelect; stays null when nothing has
     * been saved yet.
     */
    private RandomModeItem randomModeItem;

    private final int REQUEST_MODE=2;
    private final int REQUEST_SET=1;


    /**
     * When false, setCheckPos avoids entries already checked until all have been picked once.
     */
    private boolean isRepeatSelect=true;
    private boolean isTangle=true;

    /**
     * Counts wheel starts since the last reset; every third one (3, 6, 9...) picks a reminder
     * line.
     */
    private int clickCount;

    /**
     * Index chosen for the current spin, -1 before any spin; the handler shows a result only when
     * it lies inside randomModes.
     */
    private int checkPos=-1;

    /**
     * Entries on the wheel; their check flags record which ones have already been picked.
     */
    List<RandomMode> randomModes;

    private String[] tangles;

    List<RandomMode> list;

    private String randomType;



    /**
     * False from the start of a spin until the handler has shown its result, so a repeated message
     * 1 shows it only once.
     */
    private boolean isTrue=true;

    /**
     * Puts the spin state back to its start values; runs on every OK result from a child screen
     * before the wheel is reloaded.
     */
    public void resetVaule(){
        index=0;
        isTrue=true;
        checkPos=-1;
        clickCount=0;
    }

    /**
     * Sound pool plus a map from the local keys 1 (spin sound) and 2 (end sound) to the sound IDs
     * returned by load.
     */
    SoundPool sp;
    HashMap<Integer, Integer> hm;
    int currStreamId;

    public void initSoundPool(){
        if (Build.VERSION.SDK_INT >= 21) {//older method is deprecated in newer APIs
            AudioAttributes aa = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            SoundPool.Builder spb = new SoundPool.Builder();
            spb.setAudioAttributes(attrBuilder.build());
            spb.setMaxStreams(4);
            sp = spb.build();
        } else {//really old method is deprecated
            sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }

        hm = new HashMap<Integer,Integer>();
        hm.put(1, sp.load(this, R.raw.common_audi_animations, 1));//spinning sound is sound ID 1
        hm.put(2, sp.load(this, R.raw.common_audi_end_anmations, 2));//end sound is sound ID 2

    }

    /**
     * Plays sound key 1 or 2 at a volume that follows the music stream setting and keeps the
     * stream ID in currStreamId. loop is the SoundPool repeat count, so 0 plays once and 1 plays
     * twice.
     */
    public void playSound(int sound, int loop){

        //返回当前AudioManager对象
        AudioManager am = (AudioManager)getSystemService(this.AUDIO_SERVICE);

        //获取当前音量大小
        float audioCurVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        //获取最大音量
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Example: at volume 6 of a maximum 15 the ratio is 0.4, used for both left and right
        // channels.
        float volumnRatio = audioCurVolumn/audioMaxVolumn;
        //设置播放声音
        currStreamId = sp.play(hm.get(sound), volumnRatio, volumnRatio, 1, loop, 1f);
    }

    public void setAnimation(){
        LayoutTransition transition = new LayoutTransition();
        tangleRemindLayout.setLayoutTransition(transition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.random_turntable_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

        Permission.getReadPermissionState(Permission.MICROPHONE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);


        // Both flags default to true when never saved, the same defaults RandomSettingSwitch
        // shows.
        isRepeatSelect=(boolean)LocalShareInfo.getValueByKey(this,"Random","isRepeat", true);
        isTangle=(boolean)LocalShareInfo.getValueByKey(this,"Random","isTangled", true);
        // A failed read leaves randomModeItem null, which sends control into the default branch
        // below.
        try {
            randomModeItem=(RandomModeItem)LocalShareInfo.getObject(this,"Random","RandomModeSelect");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        list=XmlHelper.getInstance().
                getList(RandomMode.class, FileUtils.getResourceAssetsXML(this,"easy_choose_item.xml"),"RandomMode");
        // Without a saved set the wheel shows the XML items whose type equals the default
        // randomType, in file order.
        if(randomModeItem==null)
        {
            randomType="zhenxinhua";
            randomModes=new ArrayList<>();


            getRandomList();
            randomSelectTitle.setText("真心话");
        }
        else
        {
            randomSelectTitle.setText(randomModeItem.getTitleStr());
            randomModes=randomModeItem.getModes();

            randomType=randomModeItem.getKinds();
        }
        // The handler passed here is the one whose message 1 displays a finished spin.
        randomTurntableView.setContents(randomModes,isRepeatSelect,handler);

        tangles=getResources().getStringArray(R.array.easyChoose);
        LogUtil.e("tangle="+tangles.length);

        // The reminder starts GONE; the delayed hide later sets it INVISIBLE, which keeps its
        // space in the layout.
        tangleRemindLayout.setVisibility(View.GONE);
        setAnimation();

        setImageState(false);
        initSoundPool();
    }


    public void getRandomList(){
        for(RandomMode item :list)
            if(item.getType().equals(randomType)){
                randomModes.add(item);
            }
    }

    public void setImageState(boolean state){
        if(state)
            goImg.setImageResource(R.mipmap.random_stop);
        else goImg.setImageResource(R.mipmap.random_default);
    }

    @OnClick({R.id.go, R.id.random_turntable_return,R.id.random_turntable_setting
    ,R.id.random_turntable_add,R.id.random_turntable_reset})
    @Override
    protected void widgetClick(View v) {
        switch(v.getId()){
            case R.id.go:
                setClick();
                break;

            case R.id.random_turntable_return:
                finish();
                break;

            case R.id.random_turntable_setting:
                toSetting();
                break;

            case R.id.random_turntable_add:
                toSelectMode();
                break;

            // Clears check flags both in this list and inside the wheel view, so no-repeat picking
            // starts over.
            case R.id.random_turntable_reset:
                setListsCheck();
                randomTurntableView.setListCheck();
                break;

            default:
                break;
        }

    }

    public void toSelectMode(){

        Intent intent=new Intent(this,RandomModeSelect.class);
        startActivityForResult(intent,REQUEST_MODE);

    }

    public void toSetting(){

        Intent intent = new Intent(this,RandomSettingSwitch.class);

        startActivityForResult(intent,REQUEST_SET);

    }

    public void setListsCheck(){

        for(int i=0;i<randomModes.size();i++){
                randomModes.get(i).setCheck(false);
        }
    }

    /**
     * Returns the index to spin to; randomModes must be non-empty, since nextInt(0) throws. With
     * repeats allowed, or when every entry is unchecked, any index is equally likely. Otherwise it
     * draws only among unchecked entries, and once all are checked it clears every flag and uses
     * the uniform draw.
     */
    public int setCheckPos(){
        Random random=new Random();
        // nextInt(n) gives 0..n-1, so the remainder by n+1 and the added 0 leave the value
        // unchanged.
        int num=random.nextInt(randomModes.size())% (randomModes.size()  -0+1) + 0;
        if(!isRepeatSelect){
            // Example with five entries where 0 and 3 are checked: three are unchecked, index
            // becomes [1, 2, 4], and one of those is returned.
            if(getNoCheckNum()>0&&getNoCheckNum()< randomModes.size()){
                int[] index=new int[getNoCheckNum()];
                int size= index.length;
                int j=-1;
                for(int i=0;i<randomModes.size();i++){
                    if(randomModes.get(i).isCheck()==false){
                        j++;
                        index[j]=i;
                    }
                }
                if(index.length==1)
                    return index[0];
                LogUtil.e("size="+size);
                int ps=random.nextInt(size)% (size-0+1) + 0;
                if(ps>=size)
                    ps=size-1;
                LogUtil.e("index="+ps);
                LogUtil.e("1nums="+index[ps]);
                return index[ps];
            }else {

                // Reached when all entries are unchecked or all are checked; only the latter
                // clears the flags.
                if(getNoCheckNum()<=0)
                {
                    setListsCheck();
                }
                LogUtil.e("2nums="+num);
                return num;
            }
        }
        LogUtil.e("3nums="+num);
        return num;
    }

    public int getNoCheckNum(){
        int nums=0;
        for(int i=0;i<randomModes.size();i++){
            if(randomModes.get(i).isCheck()==false)
                nums++;
        }
        LogUtil.e("未被选中过的数量="+nums);
        return nums;
    }

    int index=0;
    Random random=new Random();
    /**
     * A tap while the wheel is idle starts a spin; in every case a background thread then waits
     * 500 ms and calls luckyEnd unless the view already reports isShouldEnd.
     */
    public void setClick(){
            LogUtil.e("========22222===222="+randomTurntableView.isStart());
            if(!randomTurntableView.isStart()){
                clickCount++;
                setImageState(true);
                randomSelectResult.setText("？？？");
                checkPos=setCheckPos();

                // Only every third start picks a reminder line; the handler repeats the same test
                // before showing it.
                if(clickCount%3==0){

                    index= random.nextInt(tangles.length)% (tangles.length-0+1) + 0;

                }

                // Marking the pick checked before spinning lets the next setCheckPos skip it when
                // repeats are off.
                randomModes.get(checkPos).setCheck(true);

                isTrue=false;
                playSound(1,1);
                randomTurntableView.luckyStart(checkPos);

            }

            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if(!randomTurntableView.isShouldEnd()){
                        randomTurntableView.luckyEnd();
                    }
                }
            }.start();


    }

    /**
     * Runs on the thread that created the activity. Message 1 shows the picked name, plays the end
     * sound, restores the go image and, when tangled is on and on a third spin, shows the reminder
     * for 2000 ms.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                if(!isTrue){
                    isTrue=true;
                    // checkPos may be -1 after resetVaule, or out of range after the list has been
                    // replaced.
                    if(checkPos>=0&&checkPos< randomModes.size()) {
                        randomSelectResult.setText(randomModes.get(checkPos).getName()+"");
                        playSound(2,0);
                    }

                    setImageState(false);
                    if(isTangle&&clickCount%3==0&&tangles.length>0){
                        // The clamp keeps the reminder index inside the tangles array.
                        if(index>=tangles.length)
                            index=tangles.length-1;
                        tangleRemindLayout.setVisibility(View.VISIBLE);
                        tangleRemindTv.setText(tangles[index]);

                        LogUtil.e("===");
                        handler.postDelayed(()->{
                            tangleRemindLayout.setVisibility(View.INVISIBLE);

                        },2000);
                    }
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        sp.release();
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent intent) {

        // Any other result code leaves the current state and wheel contents as they are.
        if(resultCode==RESULT_OK){
            resetVaule();
            randomTurntableView.setResetVaule();
            switch(requestCode){
                case REQUEST_SET:
                    // Extras come from RandomSettingSwitch, and a missing key reads as false;
                    // setContents runs again so the wheel gets the new repeat flag.
                    Bundle bundle=intent.getExtras();
                    if (bundle != null)
                    {
                        isTangle=bundle.getBoolean("isTangled");
                        isRepeatSelect=bundle.getBoolean("isRepeat");
                    }
                    randomTurntableView.setContents(randomModes,isRepeatSelect,handler);
                    break;
                case REQUEST_MODE:
                    Bundle bun=intent.getExtras();
                    if (bun != null)
                    {
                        // The chosen set arrives as a Serializable under RandomModeItem and
                        // replaces the list, the title and the wheel contents.
                        randomModeItem=(RandomModeItem)bun.getSerializable("RandomModeItem");
                    }
                    randomType =randomModeItem.getKinds();
                    randomModes.clear();
                    randomModes=randomModeItem.getModes();
                    randomSelectTitle.setText(randomModeItem.getTitleStr());
                    randomTurntableView.setContents(randomModes,isRepeatSelect,handler);
                    setImageState(false);
                    break;

                default:
                    break;
            }


        }
    }
}
