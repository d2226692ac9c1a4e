/*
 * Shows one person's contact details taken from the serialized "userBean" extra, and offers
 * calling, texting and saving the person to the phone's contacts. initViewData reads the extras,
 * then loadData copies the bean's fields into strings and bindViews renders them; those strings
 * are the shared state the click handlers later read. Calling builds an action sheet listing
 * whichever of the room phone and the mobile are non-empty. Saving a contact first checks
 * WRITE_CONTACTS and, if it is missing, requests it and resumes in onRequestPermissionsResult
 * under request code 800.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.callerix.cloudclassroom_gxygwypx.util.GroupNameMapper;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 联系人详情页
 */
public class StudentDetailActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_apartment_phone)
    TextView tvApartmentPhone;
    @BindView(R.id.tv_hotel_info)
    TextView tvHotelInfo;
    /**
     * Person shown on this page; it must be present in the intent, since loadData reads its fields
     * without a check.
     */
    private PersonalBean personalBean;
    private Intent intent;
    private Uri uri;

    private String avatarUrl;
    private String realName;
    private String sex;
    private String position;
    private String email;
    private String mobile;
    private String roomPhone;
    private String hotel;
    private String room;
    private String groupName;
    private String classCommittee;
    private String groupInfo;
    private String hotelInfo;
    /**
     * Entries for the call menu, rebuilt by showCallOptions; stays null when neither phone number
     * has ever been set.
     */
    ActionSheetItem[] actionItems;
    ActionSheetDialog actionSheet;
    /**
     * Caller-supplied page type; bindViews compares it with "teacher" to decide how the group line
     * is composed.
     */
    private String type;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_detail;
    }

    @Override
    public void initViewData() {
        ivRight.setImageResource(R.mipmap.iv_main_more);
        tvRightWord.setText(R.string.word_more);
        tvTitleBar.setText(getResources().getString(R.string.tv_detail));
        personalBean = (PersonalBean) getIntent().getSerializableExtra("userBean");

        type = getIntent().getStringExtra("type");

        if (MyApplication.getLoginUserId().equals(userId)) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        // loadData must run after personalBean is read, because it copies every displayed value
        // from it.
        loadData();

    }

    @OnClick({R.id.iv_back, R.id.tv_phone, R.id.tv_message, R.id.tv_address_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                showCallOptions();
                break;
            case R.id.tv_message:
                // Opens the messaging app addressed to the stored mobile number through an
                // "smsto:" URI; no message body is set.
                intent = new Intent(Intent.ACTION_VIEW);
                uri = Uri.parse("smsto:" + mobile);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.tv_address_book:
                // WRITE_CONTACTS can be a runtime permission, so insertContact runs here only when
                // it is already granted; otherwise the same work resumes from
                // onRequestPermissionsResult.
                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(StudentDetailActivity.this,
                            new String[]{Manifest.permission.WRITE_CONTACTS},
                            800);
                } else {
                    //插入电话
                    try {
                        // Failures from the contacts provider are caught and only printed, so in
                        // that case the user sees no success toast.
                        insertContact();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 800 matches the request code passed in onViewClicked; an empty result array, as when
            // the request is cancelled, is treated as a denial.
            case 800:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //插入电话
                    try {
                        insertContact();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //用户不同意，自行处理即可
                    Toast.makeText(getApplicationContext(), R.string.txl_permission_required, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Writes the person into the device contacts in two stages: an empty raw contact is inserted
     * to obtain an id, then a name row and a phone row are attached to it in the data table.
     * realName and mobile must already be loaded.
     */
    public void insertContact() {

        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = this.getContentResolver();
        ContentValues values = new ContentValues();
        // The values are still empty here; the raw contact only serves as the parent row, and
        // parseId reads its numeric id from the end of the returned URI.
        Uri uri_1 = resolver.insert(uri, values);
        long contact_id = ContentUris.parseId(uri_1);

        Uri uri_2 = Uri.parse("content://com.android.contacts/data");
        // Each data row links to the raw contact through raw_contact_id and is typed by its
        // mimetype; data1 holds the display name in this row.
        values.put("raw_contact_id", contact_id);
        values.put("mimetype", "vnd.android.cursor.item/name");
        values.put("data1", realName);
        resolver.insert(uri_2, values);
        // Clearing before reuse keeps the name row's keys out of the phone row.
        values.clear();

        values.put("raw_contact_id", contact_id);
        values.put("mimetype", "vnd.android.cursor.item/phone_v2");
        values.put("data1", mobile);
        resolver.insert(uri_2, values);
        values.clear();

        ToastUtil.showToast(getString(R.string.hint_add_contact_success));

    }

    /**
     * 拨打电话 -- 单一或者两个电话
     */
    void showCallOptions() {
        // The menu follows which numbers are non-empty: both give two entries plus cancel, one
        // gives that number plus cancel, and none leaves actionItems as it was.
        if (hasBothNonEmpty(roomPhone, mobile)) {
            buildDualMenu(roomPhone, mobile);
        } else if (isNotEmpty(roomPhone)) {
            buildSingleMenu(roomPhone);
        } else if (isNotEmpty(mobile)) {
            buildSingleMenu(mobile);
        }
        // A fresh dialog is created on every tap, but it is shown only when there is at least one
        // item to list.
        actionSheet = ActionSheetDialog.create(this, mContentView);
        if (actionItems != null && actionItems.length > 0) {
            actionSheet.setItems(actionItems, new StudentDetailPageListener(this));
            actionSheet.show();
        }
    }

    /**
     * Two entries: the number itself, then a cancel item with style 10.
     */
    void buildSingleMenu(String name) {
        actionItems = new ActionSheetItem[]{
                ActionSheetItem.from(this).setTitle(name),
                ActionSheetItem.from(this).setTitle(MyApplication.getStringRes(R.string.btn_cancel)).setStyle(10),
        };
    }

    /**
     * The second argument is listed first, so with the call from showCallOptions the mobile
     * appears above the room phone, followed by cancel; any handler that maps positions to numbers
     * depends on this order.
     */
    void buildDualMenu(String name1, String name2) {
        actionItems = new ActionSheetItem[]{
                ActionSheetItem.from(this).setTitle(name2),
                ActionSheetItem.from(this).setTitle(name1),
                ActionSheetItem.from(this).setTitle(MyApplication.getStringRes(R.string.btn_cancel)).setStyle(10),
        };
    }

    /**
     * Opens the dialer prefilled with the number instead of placing the call, then closes the
     * sheet; actionSheet must already exist, as it does once showCallOptions has run.
     */
    void dialNumber(String number) {
        intent = new Intent(Intent.ACTION_DIAL);
        uri = Uri.parse("tel://" + number);
        intent.setData(uri);
        startActivity(intent);
        actionSheet.dismiss();
    }

    /**
     * Both strings must be non-null and non-empty, e.g. ("123", "") gives false.
     */
    boolean hasBothNonEmpty(String first, String second) {
        return first != null && second != null && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second);
    }

    boolean isNotEmpty(String text) {
        return text != null && !TextUtils.isEmpty(text);
    }

    /**
     * Copies the bean's fields into the activity's strings and resolves group_no to a display name
     * through GroupNameMapper before rendering.
     */
    void loadData() {
        avatarUrl = personalBean.avatar;
        realName = personalBean.realname;
        sex = personalBean.sex;
        position = personalBean.position;
        email = personalBean.email;
        mobile = personalBean.mobile;
        roomPhone = personalBean.room_phone;
        hotel = personalBean.hotel;
        room = personalBean.room;

        //班干部职务
        classCommittee = personalBean.class_committee;
        groupName = GroupNameMapper.getGroupName(personalBean.group_no);

        bindViews();
    }

    void bindViews() {
        // A teacher page with a committee role shows the role alone; otherwise the group name is
        // shown, joined by two spaces to the role when one exists, e.g. group "A" and role "B"
        // give "A  B".
        if (type.equals("teacher") && isNotEmpty(classCommittee)) {
            groupInfo = classCommittee;
        } else {
            if (isNotEmpty(classCommittee)) {
                groupInfo = groupName + "  " + classCommittee;
            } else {
                groupInfo = groupName;
            }
        }
        // Hotel and room are joined with no separator, e.g. "X" and "101" give "X101".
        hotelInfo = hotel + room;

        ImageUtil.instance.loadAvatar(avatarUrl, ivAvatar);
        tvRealname.setText(realName);
        // sex is matched against the localized boy and girl strings; any other value hides the
        // icon.
        if (sex.equals(getResources().getString(R.string.tv_boy))) {
            ivSex.setImageResource(R.mipmap.person_boy);
        } else if (sex.equals(getResources().getString(R.string.tv_girl))) {
            ivSex.setImageResource(R.mipmap.person_girl);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        tvGroup.setText(groupInfo);

        tvIntroduction.setText(position);
        tvEmail.setText(email);
        tvMobile.setText(mobile);
        tvApartmentPhone.setText(roomPhone);
        tvHotelInfo.setText(hotelInfo);
    }

}
