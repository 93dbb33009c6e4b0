/*
 * Copies contacts between the device address book and ContactMode objects through the
 * ContentResolver. getContactInfo reads every data row, groups the rows by contact id into one
 * ContactMode per contact, and stores phone numbers, emails and IM handles as JSON maps.
 * updateContact and replaceContact both call getContactInfo first and then read the static
 * contactList it fills, so each run works on a fresh snapshot of the device. Both write through
 * addContact, which creates a raw contact and inserts one data row per non-empty field. Local
 * objects hold phone JSON as plain text, but addContact decrypts phoneMsg with AesEncodeUtil, so
 * cloud objects passed to it must carry phoneMsg encrypted.
 */
package com.alnora.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import com.alnora.model.ContactMode;
import com.alnora.util.AesEncodeUtil;
import com.alnora.util.JsonUtils;
import com.alnora.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every member is static, and the fields are shared by every call and
 * overwritten by the next getContactInfo.
 */
public class ContactUtil {
    /**
     * Result of the most recent getContactInfo call, replaced by a new list on each call;
     * updateContact and replaceContact read it right after refreshing it.
     */
    static List<ContactMode> contactList;
    /**
     * The contact being filled while the cursor loop runs; rows of the same contact id keep
     * writing into it after it has been added to contactList.
     */
    static ContactMode contactMode ;
    /**
     * Phone numbers of the current contact keyed by "mobile", "homeFax", "workFax", "pager" and
     * "main"; a new map is made for each contact id.
     */
    static Map<String, String> phoneMap;
    /**
     * Emails of the current contact keyed by "home", "work", "mobileEmail" and "other".
     */
    static Map<String, String> emailMap;
    /**
     * IM handles of the current contact keyed by "other" and "qq".
     */
    static Map<String, String> msgMap;

    /**
     * 获取通讯录中所有联系人的信息
     */
    public static List<ContactMode> getContactInfo(Context mContext) {
        // A new list is assigned rather than cleared, so a list returned by an earlier call keeps
        // its contents.
        contactList = new ArrayList<>();
        // The query that follows returns all columns of every data row sorted by CONTACT_ID, and
        // the grouping below relies on that order to keep each contact's rows next to each other.
        ContentResolver resolver = mContext.getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Data.CONTENT_URI, null, null, null,Data.CONTACT_ID);
        //叠加在一起的数据都有共同的contact_id
        int id = -1;
        // id holds the contact id of the previous row, so a change in id marks the first row of a
        // new contact.
        while (phoneCursor.moveToNext()) {
            // Example: rows with contact ids 5, 5, 7 produce two ContactMode objects with phoneId
            // "5" and "7", and the first object receives the data of both rows with id 5.
            int contactId = phoneCursor.getInt(phoneCursor.getColumnIndex(Data.CONTACT_ID));
            // The maps are replaced rather than cleared, so JSON already stored on the previous
            // contact is not changed by later rows.
            if (id != contactId) {
                contactMode = new ContactMode();
                phoneMap = new HashMap<>();
                emailMap = new HashMap<>();
                msgMap = new HashMap<>();
                // phoneId is the contact id as a string; updateContact matches cloud and local
                // contacts by it, and both writers use it as the _id in their deletes.
                contactMode.setPhoneId(contactId + "");
                // The object is added before it is filled; the rows that follow mutate it through
                // the static contactMode field.
                contactList.add(contactMode);
                id = contactId;
            }
            // The mime type picks the branch that reads the row. The branches compare against
            // distinct types, so a row fills at most one of them.
            String mimetype = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            // 联系人姓名
            String displayName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // The name is set from every row, whatever its mime type, so the contact ends with the
            // value from its last row.
            contactMode.setFullName(displayName);

            // Phone rows are sorted by type into fixed keys, and types without a branch are
            // dropped. Two numbers of the same type keep only the later row's number; for example,
            // two mobile numbers leave one "mobile" entry.
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
                int type = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                //手机
                if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // This key is written back by addContact with Phone.TYPE_MOBILE.
                    phoneMap.put("mobile", number);
                }
                //住宅传真号码
                if (type == 1) {
                    // Type 1 is stored under "homeFax", and addContact writes "homeFax" back with
                    // data2 1, so the type survives a round trip.
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phoneMap.put("homeFax", number);
                }
                //单位传真号码
                if (type == 3) {
                    // Type 3 goes to "workFax", which addContact writes back with data2 3.
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phoneMap.put("workFax", number);
                }
                //寻呼机号码
                if (type == 4) {
                    // Type 4 goes to "pager", which addContact writes back with data2 4.
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phoneMap.put("pager", number);
                }
                //单位电话
                if (type == 10) {
                    // Type 10 goes to "main", which addContact writes back with data2 10.
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phoneMap.put("main", number);
                }
            }

            // Email rows go into four keys by type, and a later row of the same type overwrites an
            // earlier one; addContact inserts the same four keys with the matching Email type
            // constants.
            if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
                int type = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                //住宅邮箱
                if (type == ContactsContract.CommonDataKinds.Email.TYPE_HOME) {
                    String homeEmail = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    emailMap.put("home", homeEmail);
                }
                //单位邮箱
                if (type == ContactsContract.CommonDataKinds.Email.TYPE_WORK) {
                    String workEmail = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    emailMap.put("work", workEmail);
                }
                //手机邮箱
                if (type == ContactsContract.CommonDataKinds.Email.TYPE_MOBILE) {
                    String work = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    // Stored under "mobileEmail", the key addContact reads for Email.TYPE_MOBILE.
                    emailMap.put("mobileEmail", work);
                }
                //其它
                if (type == ContactsContract.CommonDataKinds.Email.TYPE_OTHER) {
                    String workEmail = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    // TYPE_OTHER rows go to "other"; addContact writes that key back with
                    // TYPE_OTHER.
                    emailMap.put("other", workEmail);
                }
            }

            // 生日
            if (ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(mimetype)) {
                // Only event rows of type 3 are kept, and their START_DATE string is copied
                // unchanged; addContact writes the birthday back with Event.TYPE_BIRTHDAY.
                int type = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
                if (type == 3) {
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                    contactMode.setBirthday(number);
                }
            }
            //IM  qq
            if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE.equals(mimetype)) {
                // IM rows are sorted by PROTOCOL, not by TYPE: protocol 0 goes to "other" and
                // PROTOCOL_QQ goes to "qq", while other protocols are dropped.
                int type = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL));
                if (type == 0){
                    String im = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
                    msgMap.put("other", im);
                }

                if (type == ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ) {
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
                    // addContact writes "qq" back by setting Im.PROTOCOL to PROTOCOL_QQ, so it
                    // returns to this key on the next read.
                    msgMap.put("qq", number);
                }
            }

            //备注信息
            if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE.equals(mimetype)) {
                // A contact with several note rows keeps the note from its last row.
                String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
                contactMode.setRemark(number);
            }

            //昵称
            if (ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE.equals(mimetype)) {
                String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
                // Like the note, the last nickname row wins.
                contactMode.setNickname(number);
            }
            if (ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE.equals(mimetype)){
                // Only website rows of type 1 are kept; addContact writes the url back with data2
                // 1.
                int type = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE));
                if (type == 1){
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
                    contactMode.setUrl(number);
                }
            }

            if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimetype)){
                // Only postal rows of type 1 are read, and only their STREET column goes into
                // androidAddress. addContact writes it back into data4, the column STREET maps to.
                int type = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                if (type == 1){
                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                    contactMode.setAndroidAddress(number);
                }
            }


            // The maps are serialized after every row, so the JSON on the current contact always
            // covers all its rows read so far, and its last row leaves the full state. phoneMsg is
            // plain JSON here, not encrypted.
            contactMode.setPhoneMsg(JsonUtils.toJson(phoneMap));
            contactMode.setEmail(JsonUtils.toJson(emailMap));
            contactMode.setSocialContact(JsonUtils.toJson(msgMap));
        }

        // The cursor is closed once all rows are read; the list returned is the same object now
        // held by contactList.
        phoneCursor.close();
        return contactList;
    }



    /**
     * 更新联系人
     * @param mContext
     * @param cloudList
     */
    public static void updateContact(Context mContext ,List<ContactMode> cloudList){
        LogUtil.e("更新");
        Uri uri = Uri.parse("content://com.android.contacts/data");
        ContentValues values = new ContentValues();
        ContentResolver resolver = mContext.getContentResolver();
        // Refreshes the static contactList with the current device contacts; the return value is
        // not used because the field holds the same list.
        getContactInfo(mContext);
        // Nothing is written unless cloudList is non-null and non-empty.
        if (contactList!= null && cloudList!= null && cloudList.size()>0){
            // add records whether a local contact with the same phoneId was found; when none is
            // found, the cloud contact is added as a new contact after the inner loop.
            for (ContactMode cloudMode: cloudList) {
                LogUtil.e("cloudMode="+cloudMode.toString());
                boolean add = false;
                // The cloud phoneMsg is decrypted before parsing, while the local phoneMsg below
                // is parsed directly because getContactInfo stored it as plain JSON.
                Map<String ,String> cloudMap = JsonUtils.jsonToMap(AesEncodeUtil.decrypt(cloudMode.getPhoneMsg()));
                LogUtil.e("cloudMap="+(cloudMap != null ? cloudMap.toString() : "") );
                for (ContactMode localMode: contactList) {
                    Map<String ,String> localMap = JsonUtils.jsonToMap(localMode.getPhoneMsg());
                    // Match is plain string equality of phoneId; for example, cloud "12" pairs
                    // only with local "12", and all other local contacts are skipped.
                    if (!cloudMode.getPhoneId().equals(localMode.getPhoneId())){
                        continue;
                    }
                    // Once a match is found, the mobile checks below end in a break, so each cloud
                    // contact is compared with one matching local contact.
                    add = true;

                    //手机
                    if (TextUtils.isEmpty(cloudMap.get("mobile")) && !TextUtils.isEmpty(localMap.get("mobile"))){
                        // An empty cloud mobile is filled from the local value so that the
                        // re-created contact keeps it; the map is encrypted again, as addContact
                        // decrypts phoneMsg.
                        cloudMap.put("mobile", localMap.get("mobile"));
                        cloudMode.setPhoneMsg(AesEncodeUtil.encrypt(JsonUtils.toJson(cloudMap)));
                        LogUtil.e("mobile=删除新建="+cloudMode.getFullName());
                        // phoneId is a contact id from getContactInfo, so this removes that
                        // contact before addContact inserts it again with the cloud data.
                        resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                        addContact(mContext, cloudMode);
                        break;
                    }else if (!TextUtils.equals(cloudMap.get("mobile"), localMap.get("mobile"))){
                        LogUtil.e("mobile=新建="+cloudMode.getFullName());
                        addContact(mContext, cloudMode);
                        break;
                    }else if (TextUtils.equals(cloudMap.get("mobile"), localMap.get("mobile"))){
                        if (!cloudMode.getFullName().equals(localMode.getFullName())){
                            LogUtil.e("mobile=删除新建="+cloudMode.getFullName());
                            resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                            addContact(mContext, cloudMode);
                        }
                        break;
                    }

                    //单位电话
                    if (TextUtils.isEmpty(cloudMap.get("main")) && !TextUtils.isEmpty(localMap.get("main"))){
                        cloudMap.put("main", localMap.get("main"));
                        cloudMode.setPhoneMsg(JsonUtils.toJson(cloudMap));
                        LogUtil.e("main=删除新建="+cloudMode.getFullName());
                        resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                        addContact(mContext, cloudMode);
                        break;
                    }else if (!cloudMap.get("main").equals(localMap.get("main"))){
                        LogUtil.e("main=新建="+cloudMode.getFullName());
                        addContact(mContext, cloudMode);
                        break;
                    }else if (cloudMap.get("main").equals(localMap.get("main"))){
                        if (!cloudMode.getFullName().equals(localMode.getFullName())){
                            LogUtil.e("main=删除新建="+cloudMode.getFullName());
                            resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                            addContact(mContext, cloudMode);
                        }
                        break;
                    }
                    //住宅传真
                    if (TextUtils.isEmpty(cloudMap.get("homeFax")) && !TextUtils.isEmpty(localMap.get("homeFax"))){
                        cloudMap.put("homeFax", localMap.get("homeFax"));
                        cloudMode.setPhoneMsg(JsonUtils.toJson(cloudMap));
                        LogUtil.e("homeFax=删除新建="+cloudMode.getFullName());
                        resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                        addContact(mContext, cloudMode);
                    }else if (!cloudMap.get("homeFax").equals(localMap.get("homeFax"))){
                        LogUtil.e("homeFax=新建="+cloudMode.getFullName());
                        addContact(mContext, cloudMode);
                    }else if (cloudMap.get("homeFax").equals(localMap.get("homeFax"))){
                        if (!cloudMode.getFullName().equals(localMode.getFullName())){
                            LogUtil.e("homeFax=删除新建="+cloudMode.getFullName());
                            resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                            addContact(mContext, cloudMode);
                        }
                    }else if (TextUtils.isEmpty(cloudMap.get("workFax")) && !TextUtils.isEmpty(localMap.get("workFax"))){
                        cloudMap.put("workFax", localMap.get("workFax"));
                        cloudMode.setPhoneMsg(JsonUtils.toJson(cloudMap));
                        LogUtil.e("workFax=删除新建="+cloudMode.getFullName());
                        resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                        addContact(mContext, cloudMode);
                    }else if (!cloudMap.get("workFax").equals(localMap.get("workFax"))){
                        LogUtil.e("workFax=新建="+cloudMode.getFullName());
                        addContact(mContext, cloudMode);
                    }else if (cloudMap.get("workFax").equals(localMap.get("workFax"))){
                        if (!cloudMode.getFullName().equals(localMode.getFullName())){
                            LogUtil.e("workFax=删除新建="+cloudMode.getFullName());
                            resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                            addContact(mContext, cloudMode);
                        }
                    }else if (TextUtils.isEmpty(cloudMap.get("otherFax")) && !TextUtils.isEmpty(localMap.get("otherFax"))){
                        cloudMap.put("otherFax", localMap.get("otherFax"));
                        cloudMode.setPhoneMsg(JsonUtils.toJson(cloudMap));
                        LogUtil.e("otherFax=删除新建="+cloudMode.getFullName());
                        resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                        addContact(mContext, cloudMode);
                    }else if (!cloudMap.get("otherFax").equals(localMap.get("otherFax"))){
                        LogUtil.e("otherFax=新建="+cloudMode.getFullName());
                        addContact(mContext, cloudMode);
                    }else if (cloudMap.get("otherFax").equals(localMap.get("workFax"))){
                        if (!cloudMode.getFullName().equals(localMode.getFullName())){
                            LogUtil.e("otherFax=删除新建="+cloudMode.getFullName());
                            resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                            addContact(mContext, cloudMode);
                        }
                    }else if (TextUtils.isEmpty(cloudMap.get("pager")) && !TextUtils.isEmpty(localMap.get("pager"))){
                        cloudMap.put("pager", localMap.get("pager"));
                        cloudMode.setPhoneMsg(JsonUtils.toJson(cloudMap));
                        LogUtil.e("pager=删除新建="+cloudMode.getFullName());
                        resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                        addContact(mContext, cloudMode);
                    }else if (!cloudMap.get("pager").equals(localMap.get("pager"))){
                        LogUtil.e("pager=新建="+cloudMode.getFullName());
                        addContact(mContext, cloudMode);
                    }else if (cloudMap.get("pager").equals(localMap.get("pager"))){
                        if (!cloudMap.get("pager").equals(localMap.get("pager"))){
                            continue;
                        }
                        if (!cloudMode.getFullName().equals(localMode.getFullName())){
                            LogUtil.e("pager=删除新建="+cloudMode.getFullName());
                            resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{cloudMode.getPhoneId()});
                            addContact(mContext, cloudMode);
                        }
                    }
                    break;
                }
                // No local contact shared this phoneId, so the cloud contact is inserted as new.
                if (!add){
                    addContact(mContext, cloudMode);
                }
            }
        }
    }


    /**
     * 替换联系人
     * @param mContext
     * @param cloudList
     */
    public static void replaceContact(Context mContext ,List< ContactMode > cloudList){
        ContentResolver resolver = mContext.getContentResolver();
        // Loads the current device contacts into contactList so that each of them can be deleted
        // before the cloud list is written.
        getContactInfo(mContext);
        //删除联系人
        for (ContactMode mode:contactList){
            // Deletes the contact by its _id, then deletes the raw contacts that carry the same id
            // in contact_id.
            resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{mode.getPhoneId() + ""});
            resolver.delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id =?", new String[]{mode.getPhoneId() + ""});
        }
        //新建联系人
        for (ContactMode mode:cloudList){
            // Every local contact has been removed before the first add. addContact catches its
            // own exceptions, so one failing cloud contact does not stop the rest.
            addContact(mContext ,mode);
        }
    }

    /**
     * 添加联系人
     *
     * @param mContext    上下文
     * @param contactMode 联系人
     */
    public static void addContact(Context mContext, ContactMode contactMode) {
        // Any exception in the inserts, such as a failed decrypt or parse, is caught below; rows
        // already inserted for this contact stay in place.
        try{
            ContentValues values = new ContentValues();
            ContentResolver resolver = mContext.getContentResolver();
            // Inserting an empty raw contact creates the row that every data row below attaches
            // to; parseId takes the new row's id from the end of the returned URI.
            Uri uri1 = resolver.insert(Uri.parse("content://com.android.contacts/raw_contacts"), values);
            long contact_id = ContentUris.parseId(uri1);
            //把uri准备好
            Uri uri = Uri.parse("content://com.android.contacts/data");

            //添加name
            values.clear();
            // Each data row is tied to the new raw contact through RAW_CONTACT_ID; values is
            // cleared before each row so that no column leaks from the previous one.
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
            // data1 of the name row is the display name column, filled from fullName.
            values.put("data1", contactMode.getFullName());
            resolver.insert(Data.CONTENT_URI, values);

            values.clear();
            // Unlike the email and social maps below, phoneMsg is decrypted before parsing, so
            // callers must pass it encrypted.
            Map<String, String> phoneMap = JsonUtils.jsonToMap(AesEncodeUtil.decrypt(contactMode.getPhoneMsg()));

            //手机电话
            if (!TextUtils.isEmpty(phoneMap.get("mobile"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                values.put("data1", phoneMap.get("mobile"));
                values.put("data2",ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //住宅传真
            if (!TextUtils.isEmpty(phoneMap.get("homeFax"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                values.put("data1", phoneMap.get("homeFax"));
                values.put("data2", 1);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //单位传真
            if (!TextUtils.isEmpty(phoneMap.get("workFax"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                values.put("data1", phoneMap.get("workFax"));
                values.put("data2", 3);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //寻呼机
            if (!TextUtils.isEmpty(phoneMap.get("pager"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                values.put("data1", phoneMap.get("pager"));
                values.put("data2", 4);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //其他传真
            if (!TextUtils.isEmpty(phoneMap.get("otherFax"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                values.put("data1", phoneMap.get("otherFax"));
                // "otherFax" is written with data2 7; getContactInfo has no branch for that type,
                // so this number is not read back into any key.
                values.put("data2", 7);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //主要电话
            if (!TextUtils.isEmpty(phoneMap.get("main"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                values.put("data1", phoneMap.get("main"));
                values.put("data2", 10);
                resolver.insert(Data.CONTENT_URI, values);
            }

            // Email JSON is parsed as plain text, with no decrypt step.
            Map<String, String> emailMap = JsonUtils.jsonToMap(contactMode.getEmail());

            //住宅邮箱
            if (!TextUtils.isEmpty(emailMap.get("home"))) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/email_v2");
                values.put("data1", emailMap.get("home"));
                values.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_HOME);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //单位邮箱
            if (!TextUtils.isEmpty(emailMap.get("work"))) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/email_v2");
                values.put("data1", emailMap.get("work"));
                values.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //其他邮箱
            if (!TextUtils.isEmpty(emailMap.get("other"))) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/email_v2");
                values.put("data1", emailMap.get("other"));
                values.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //手机邮箱
            if (!TextUtils.isEmpty(emailMap.get("mobileEmail"))) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/email_v2");
                values.put("data1", emailMap.get("mobileEmail"));
                values.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_MOBILE);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //生日
            if (!TextUtils.isEmpty(contactMode.getBirthday())){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/contact_event");
                // The birthday string is written unchanged, in whatever format the caller
                // supplied.
                values.put("data1", contactMode.getBirthday());
                values.put("data2", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
                resolver.insert(Data.CONTENT_URI, values);
            }

            // Social JSON is also parsed as plain text.
            Map<String, String> socialMap = JsonUtils.jsonToMap(contactMode.getSocialContact());

            //其他社交信息
            if (!TextUtils.isEmpty(socialMap.get("other"))){
                // "other", "weibo" and "weixin" each become a separate IM row with data2 0, while
                // "qq" sets Im.PROTOCOL instead.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/im");
                values.put("data1", socialMap.get("other"));
                values.put("data2", 0);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //qq
            if (!TextUtils.isEmpty(socialMap.get("qq"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/im");
                values.put("data1", socialMap.get("qq"));
                values.put(ContactsContract.CommonDataKinds.Im.PROTOCOL, ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //微博
            if (!TextUtils.isEmpty(socialMap.get("weibo"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/im");
                values.put("data1", socialMap.get("weibo"));
                values.put("data2", 0);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //微信
            if (!TextUtils.isEmpty(socialMap.get("weixin"))){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/im");
                values.put("data1", socialMap.get("weixin"));
                values.put("data2", 0);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //备注
            if (!TextUtils.isEmpty(contactMode.getRemark())){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/note");
                values.put("data1", contactMode.getRemark());
                // The note is written as a single row from remark.
                resolver.insert(Data.CONTENT_URI, values);
            }

            //昵称
            if (!TextUtils.isEmpty(contactMode.getNickname())){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/nickname");
                values.put("data1", contactMode.getNickname());
                // One nickname row is written from the nickname field.
                resolver.insert(Data.CONTENT_URI, values);
            }

            //个人主页 data2= 1 是主页
            if (!TextUtils.isEmpty(contactMode.getUrl())){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/website");
                values.put("data1", contactMode.getUrl());
                values.put("data2", 1);
                resolver.insert(Data.CONTENT_URI, values);
            }

            //地址
            if (!TextUtils.isEmpty(contactMode.getAndroidAddress()) || !TextUtils.isEmpty(contactMode.getIphoneAddress())){
                // androidAddress is used whenever it is non-empty. iphoneAddress is used only when
                // androidAddress is empty.
                String address = TextUtils.isEmpty(contactMode.getAndroidAddress())? contactMode.getIphoneAddress() : contactMode.getAndroidAddress();
                // The whole chosen address goes into data4, the street column, with type
                // TYPE_HOME.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/postal-address_v2");
                values.put("data4", address);
                values.put("data2", ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME);
                resolver.insert(Data.CONTENT_URI, values);
            }

        } catch (Exception e) {
            // The exception is printed and swallowed; the caller gets no signal that the contact
            // was not fully written.
            e.printStackTrace();
        }
    }
}
