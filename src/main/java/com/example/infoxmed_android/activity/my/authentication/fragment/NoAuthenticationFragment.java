/*
 * Builds, fills and submits the user's professional identity verification form. On creation it
 * shows a loading popup and posts identity/getInfo. The presenter returns the reply to success as
 * an IdentityGetInfoBean, which builds the identity tiles, the form rows and a photo upload panel,
 * then copies the stored IDs and image URLs into fields. Tapping a tile rebuilds the rows and the
 * panel. Tapping a row opens a picker activity or an education dialog, and their results come back
 * through onActivityResult and are written into informationBeans by fixed index. Submit validates
 * the rows and the per-identity upload fields, builds a JSON map and posts identity/uploadInfo. A
 * reply code of 0 asks the host AuthenticationActivity to show its other fragment.
 */
package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.RegexUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.DepartmentsActivity;
import com.example.infoxmed_android.activity.my.DoctorTitleActivity;
import com.example.infoxmed_android.activity.my.HospitalActivity;
import com.example.infoxmed_android.activity.my.MajorActivity;
import com.example.infoxmed_android.activity.my.RealNameActivity;
import com.example.infoxmed_android.activity.my.SchoolActivity;
import com.example.infoxmed_android.activity.my.UnitActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.adapter.DentityAdapter;
import com.example.infoxmed_android.adapter.InformationAdapter;
import com.example.infoxmed_android.bean.InformationBean;
import com.example.infoxmed_android.bean.MyFunctionBean;
import com.example.infoxmed_android.bean.SuccesBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.OptionPickerUtils;
import com.example.infoxmed_android.util.PixelUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.information.DoctorPhotoUploadView;
import com.example.infoxmed_android.weight.information.OrdinaryPhotoUploadView;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.yf.module_data.my.user.IdentityGetInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class NoAuthenticationFragment extends Fragment implements View.OnClickListener, MyView {
    /**
     * Request body for both posts. It is empty for getInfo, so that request sends "{}". onClick
     * clears and refills it on every submit.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built with this fragment as its MyView, so replies to both requests arrive in success() and
     * failures in error().
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Identity tiles. Route 1 marks the selected tile and 0 marks the others. Outside student
     * mode, index i stands for identity i + 1, from doctor (1) to enterprise (8).
     */
    private List<MyFunctionBean> list = new ArrayList<>();
    /**
     * One-based certification type, sent as certificationType. It picks which rows and which
     * upload panel are built, and where submit and onActivityResult read values. Student mode
     * fixes it at 7.
     */
    private int identity = 1;
    private RecyclerView mRecycleIdentity, mRecycleInformation;
    /**
     * Form rows. Row 0 is always the real name, and the identity-specific rows follow. onClick,
     * onActivityResult and the education picker read and write these rows by position, so the
     * order built in addCommonInformation and addStudentInformation must not change.
     */
    private List<InformationBean> informationBeans = new ArrayList<>();
    private InformationAdapter informationAdapter;
    private View rootView;
    /**
     * Profile returned by getInfo. It stays null until success(), and every init and row-building
     * method dereferences it, so none of them may run before that reply.
     */
    private IdentityGetInfoBean.DataBean identityGetInfoBeanData;
    /**
     * Zero means no department has been picked yet. While it is zero, submit for identities 1 to 4
     * returns without posting and without a message.
     */
    int departmentId = 0;
    private FrameLayout mFrameLayout;
    /**
     * A value of 1 makes the form view-only. Neither the tiles nor the rows get click listeners,
     * the upload panels get no callbacks, and submit is hidden outside student mode.
     */
    private int mSeeState = 0;
    /**
     * Uploaded image URLs. They are filled from getInfo first and then overwritten by the upload
     * panel callbacks. The ordinary URL serves every identity except 1.
     */
    private String mIdentityFrontUrl, mIdentityBackUrl, mPracticingCertificateUrl, mOrdinaryPracticingCertificateUrl;
    /**
     * Main-looper handler that runs only the loading popup timer, so dismissLoadingPopup can clear
     * it wholesale.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String mTitleCertificateUrl = "", mMedicalQualificationUrl = ""; // 职称证明文件、医师资格证地址
    private DoctorPhotoUploadView doctorPhotoUploadView;
    private TextView mTvSubmit, mTvYourCurrent;

    /**
     * A value of 1 locks the form to the single student identity 7, with one tile and the student
     * rows.
     */
    private int studentState;


    /**
     * ID card number and practice code. They come from getInfo and are replaced by the doctor
     * upload panel's callback. Only identity 1 submits them.
     */
    private String idCardNumber;
    private String certificationNumber;


    /**
     * Education choices from resources. They are loaded in initData before the request, so the
     * picker list exists by the time any row can be tapped.
     */
    private List<String> educationLevels;

    /**
     * Both modes are fixed for the fragment's lifetime; nothing else here assigns studentState or
     * mSeeState.
     */
    public NoAuthenticationFragment(int student, int mState) {
        this.studentState = student;
        this.mSeeState = mState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_no_authentication, container, false);
        // Shown before the getInfo request and closed on its reply or failure, or by the 100 ms
        // timer, whichever comes first.
        showLoadingPopup();
        // Views must be looked up before initData sends the request, because success() writes into
        // them when the reply arrives.
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        mRecycleIdentity = rootView.findViewById(R.id.recycle_identity);
        mRecycleInformation = rootView.findViewById(R.id.recycle_information);
        mTvSubmit = rootView.findViewById(R.id.tv_submit);
        mTvYourCurrent = rootView.findViewById(R.id.tv_your_current);
        mFrameLayout = rootView.findViewById(R.id.frameLayout);
        mTvSubmit.setOnClickListener(this);
    }

    private void initData() {
        educationLevels = Arrays.asList(getResources().getStringArray(R.array.education_levels));
        presenter.getpost("identity/getInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                String.valueOf(new JSONObject(map))), IdentityGetInfoBean.class);
    }

    /**
     * Builds the identity tiles and picks the starting selection. Student mode gets one
     * pre-selected tile and identity 7. Otherwise the eight tiles are added in a fixed order, and
     * the stored certificationType chooses the marked one: "3" gives identity 3 and marks list
     * index 2, the nurse tile.
     */
    private void initIdentityData() {
        mTvYourCurrent.setText(studentState == 1 ? "您当前的身份" : "选择您当前的身份");
        if (studentState == 1) {
            identity = 7;
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_student), getResources().getDrawable(R.mipmap.icon_information_student_no_select), "学生", 1));
        } else {
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_doctor), getResources().getDrawable(R.mipmap.icon_information_doctor_no_select), "医生", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_pharmacist), getResources().getDrawable(R.mipmap.icon_information_pharmacist_no_select), "药师", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_nurse), getResources().getDrawable(R.mipmap.icon_information_nurse_no_select), "护士", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_technician), getResources().getDrawable(R.mipmap.icon_information_technician_no_select), "技师", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_research), getResources().getDrawable(R.mipmap.icon_information_research_no_select), "研究员", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_teaching), getResources().getDrawable(R.mipmap.icon_information_teaching_no_select), "教学", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_student), getResources().getDrawable(R.mipmap.icon_information_student_no_select), "学生", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_enterprise), getResources().getDrawable(R.mipmap.icon_information_enterprise_no_select), "企业", 0));
            if (!StringUtils.isEmpty(identityGetInfoBeanData.getCertificationType())) {
                // Assumes the server sends a number from 1 to 8, matching the eight tiles just
                // added, because it is used directly as a list index.
                identity = Integer.parseInt(identityGetInfoBeanData.getCertificationType());
                list.get(identity - 1).setRoute(1);
            } else {
                identity = 1;
                list.get(0).setRoute(1);
            }
        }
        if (!list.isEmpty()) {
            // Four columns, so the eight tiles fill two rows.
            mRecycleIdentity.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
            DentityAdapter dentityAdapter = new DentityAdapter(getActivity(), list);
            mRecycleIdentity.setAdapter(dentityAdapter);
            // In view mode no listener is attached, so tiles cannot be changed.
            if (mSeeState != 1) {
                dentityAdapter.setListener(new DentityAdapter.onListener() {
                    @Override
                    public void OnListener(int position) {
                        // Tapping the already selected identity does nothing, nor does any tap in
                        // student mode. Any other tap moves the mark and rebuilds the form.
                        if (studentState != 1 && identity - 1 != position) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setRoute(0);
                            }
                            list.get(position).setRoute(1);
                            dentityAdapter.notifyDataSetChanged();
                            // Tiles are zero-based and identities one-based, so tapping position 4
                            // (researcher) gives identity 5.
                            identity = position + 1;
                            // Rebuilds all rows from the server profile. Values picked in the
                            // previous identity's rows are dropped, although fields such as
                            // departmentId and the uploaded URLs are kept.
                            initSetInformationData(identity);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets up the form list, wires row taps to pickers in edit mode, then builds the rows for the
     * current identity. It must run after initIdentityData, which sets identity.
     */
    private void initInformationData() {
        mRecycleInformation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(1,
                getActivity().getColor(R.color.color_F1F1F1), PixelUtil.dip2px(getActivity(), 1));
        mRecycleInformation.addItemDecoration(itemDecorationPowerful);
        informationAdapter = new InformationAdapter(getActivity(), informationBeans);
        mRecycleInformation.setAdapter(informationAdapter);
        if (mSeeState != 1) {
            mTvSubmit.setVisibility(View.VISIBLE);
            informationAdapter.setListener(new InformationAdapter.onListener() {
                @Override
                public void OnListener(int position) {
                    // Matches on the row title, so these strings must equal the titles used when
                    // the rows are built. The request codes 4 to 9 and 11 are decoded in
                    // onActivityResult.
                    switch (informationBeans.get(position).getTitle()) {
                        case "真实姓名":
                            Intent realNameActivity = new Intent(getActivity(), RealNameActivity.class);
                            // Passes the current row 0 text so the name screen can show what is
                            // already entered.
                            realNameActivity.putExtra("nickName", informationBeans.get(0).getContent());
                            realNameActivity.putExtra("isSave", false);
                            startActivityForResult(realNameActivity, 4);
                            break;
                        case "医院":
                            Intent intent = new Intent(getActivity(), HospitalActivity.class);
                            intent.putExtra("isSave", false);
                            startActivityForResult(intent, 5);
                            break;
                        case "科室":
                            Intent departmentsActivity = new Intent(getActivity(), DepartmentsActivity.class);
                            departmentsActivity.putExtra("isSave", false);
                            startActivityForResult(departmentsActivity, 6);
                            break;
                        case "职称":
                            Intent doctorTitleActivity = new Intent(getActivity(), DoctorTitleActivity.class);
                            doctorTitleActivity.putExtra("isSave", false);
                            // The title picker receives the current identity, and its result is
                            // routed by identity in onActivityResult.
                            doctorTitleActivity.putExtra("mIdentityType", identity);
                            startActivityForResult(doctorTitleActivity, 7);
                            break;
                        case "学校":
                            Intent schoolActivity = new Intent(getActivity(), SchoolActivity.class);
                            schoolActivity.putExtra("isSave", false);
                            startActivityForResult(schoolActivity, 8);
                            break;
                        case "专业":
                            Intent majorActivity = new Intent(getActivity(), MajorActivity.class);
                            majorActivity.putExtra("isSave", false);
                            startActivityForResult(majorActivity, 9);
                            break;
                        case "单位":
                            Intent unitActivity = new Intent(getActivity(), UnitActivity.class);
                            unitActivity.putExtra("isSave", false);
                            startActivityForResult(unitActivity, 11);
                            break;
                        case "学历":
                            // Education is picked in a dialog in place, not through an activity
                            // result.
                            initEducationOptionPicker();
                            break;
                    }
                }
            });
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }
        // Student mode always builds the identity 7 rows and shows submit, even when mSeeState is
        // 1, although the row listeners stay unset in that case.
        if (studentState == 1) {
            initSetInformationData(7);
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            initSetInformationData(identity);
        }
    }

    /**
     * Rebuilds the rows and the upload panel for the given identity. Contents come back from the
     * server profile, so earlier picks are lost. The parameter shadows the field, and at every
     * call shown here the two hold the same value.
     */
    private void initSetInformationData(int identity) {
        informationBeans.clear();
        informationBeans.add(new InformationBean("真实姓名", !StringUtils.isEmpty(identityGetInfoBeanData.getTrueName()) ? identityGetInfoBeanData.getTrueName() : "", "请输入真实姓名", false));
        if (studentState != 1) {
            addCommonInformation(identity);
        } else {
            addStudentInformation();
        }
        // Only one panel is shown at a time. Identity 1 gets the doctor panel with ID and
        // certificate uploads, and every other identity gets the ordinary single-certificate
        // panel.
        mFrameLayout.removeAllViews();
        if (identity == 1) {
            // Kept in a field so a later title result can switch the title certificate between
            // required and optional.
            doctorPhotoUploadView = new DoctorPhotoUploadView(getActivity(), identityGetInfoBeanData, mSeeState);
            if (mSeeState != 1) {
                doctorPhotoUploadView.setListener(new DoctorPhotoUploadView.onListener() {
                    @Override
                    public void OnListener(String mIdentificationNumber, String mPhysicianCode, String mIdentityFrontUrl, String mIdentityBackUrl, String mPracticingCertificateUrl, String mTitleCertificateUrl, String mMedicalQualificationUrl) {
                        // Each callback overwrites all seven values with whatever the panel
                        // passes, including empty ones.
                        NoAuthenticationFragment.this.idCardNumber = mIdentificationNumber;
                        NoAuthenticationFragment.this.certificationNumber = mPhysicianCode;
                        NoAuthenticationFragment.this.mIdentityFrontUrl = mIdentityFrontUrl;
                        NoAuthenticationFragment.this.mIdentityBackUrl = mIdentityBackUrl;
                        NoAuthenticationFragment.this.mPracticingCertificateUrl = mPracticingCertificateUrl;
                        NoAuthenticationFragment.this.mTitleCertificateUrl = mTitleCertificateUrl;
                        NoAuthenticationFragment.this.mMedicalQualificationUrl = mMedicalQualificationUrl;
                    }
                });
            }
            mFrameLayout.addView(doctorPhotoUploadView);
        } else {
            OrdinaryPhotoUploadView ordinaryPhotoUploadView = new OrdinaryPhotoUploadView(getActivity(), identityGetInfoBeanData, this.identity, mSeeState);
            if (mSeeState != 1) {
                ordinaryPhotoUploadView.setListener(new OrdinaryPhotoUploadView.onListener() {
                    @Override
                    public void OnListener(String mPracticingCertificateUrl) {
                        // Only this URL is taken from the ordinary panel. Submit requires it for
                        // identities 2 to 8.
                        NoAuthenticationFragment.this.mOrdinaryPracticingCertificateUrl = mPracticingCertificateUrl;
                    }
                });
            }
            mFrameLayout.addView(ordinaryPhotoUploadView);
        }
        informationAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the rows after the name for one identity. For example, identities 1 to 4 give [name,
     * 医院, 科室, 职称] with the title at index 3. Identities 5 and 6 give [name, 单位, 职称] with the title
     * at index 2. Identity 7 gives school, major and education at 1 to 3, and identity 8 gives
     * only 单位 at index 1.
     */
    private void addCommonInformation(int identity) {
        switch (identity) {
            case 1:
            case 2:
            case 3:
            case 4:
                informationBeans.add(new InformationBean("医院", !StringUtils.isEmpty(identityGetInfoBeanData.getHospital()) ? identityGetInfoBeanData.getHospital() : "", "请输入医院", false));
                informationBeans.add(new InformationBean("科室", !StringUtils.isEmpty(identityGetInfoBeanData.getDepartmentName()) ? identityGetInfoBeanData.getDepartmentName() : "", "请输入科室", false));
                // Title and company are prefilled only in view mode. In edit mode they start empty
                // and must be picked again before submit passes the empty-row check.
                informationBeans.add(new InformationBean("职称", mSeeState == 1 ? identityGetInfoBeanData.getTitle() : "", "请输入职称", false));
                break;
            case 5:
            case 6:
                informationBeans.add(new InformationBean("单位", mSeeState == 1 ? identityGetInfoBeanData.getCompany() : "", "请输入单位", false));
                informationBeans.add(new InformationBean("职称", mSeeState == 1 ? identityGetInfoBeanData.getTitle() : "", "请输入职称", false));
                break;
            case 7:
                informationBeans.add(new InformationBean("学校", !StringUtils.isEmpty(identityGetInfoBeanData.getSchool()) ? identityGetInfoBeanData.getSchool() : "", "请输入学校", false));
                informationBeans.add(new InformationBean("专业", !StringUtils.isEmpty(identityGetInfoBeanData.getMajor()) ? identityGetInfoBeanData.getMajor() : "", "请输入专业", false));
                informationBeans.add(new InformationBean("学历", !StringUtils.isEmpty(identityGetInfoBeanData.getEducation()) ? identityGetInfoBeanData.getEducation() : "", "请输入学历", false));
                break;
            case 8:
                informationBeans.add(new InformationBean("单位", mSeeState == 1 ? identityGetInfoBeanData.getCompany() : "", "请输入单位", false));
                break;
        }
    }

    /**
     * Same three rows as identity 7, so the education picker's index 3 and submit's case 7 indices
     * apply in student mode too.
     */
    private void addStudentInformation() {
        informationBeans.add(new InformationBean("学校", !StringUtils.isEmpty(identityGetInfoBeanData.getSchool()) ? identityGetInfoBeanData.getSchool() : "", "请输入学校", false));
        informationBeans.add(new InformationBean("专业", !StringUtils.isEmpty(identityGetInfoBeanData.getMajor()) ? identityGetInfoBeanData.getMajor() : "", "请输入专业", false));
        informationBeans.add(new InformationBean("学历", !StringUtils.isEmpty(identityGetInfoBeanData.getEducation()) ? identityGetInfoBeanData.getEducation() : "", "请输入学历", false));
    }

    /**
     * Validation runs in a fixed order: every row, then the identity-specific rules. The first
     * failure returns, usually after a toast, and nothing is posted.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            for (int i = 0; i < informationBeans.size(); i++) {
                // Null or "" blocks submit, but a whitespace-only value passes this check.
                if (informationBeans.get(i).getContent() == null || informationBeans.get(i).getContent().equals("")) {
                    ToastUtils.show("请完善信息");
                    return;
                }
            }
            // Cleared so keys from an earlier attempt or another identity, such as titleImg, are
            // not sent again.
            map.clear();
            map.put("trueName", informationBeans.get(0).getContent());
            map.put("certificationType", identity);
            switch (identity) {
                case 1:
                    // Sends the full "id|name" string from the hospital picker when there is one,
                    // otherwise the row text. The same fallback is used for the company in cases 5-6
                    // and 7-8.
                    map.put("hospital", (informationBeans.get(1).getShowHospital() != null && !informationBeans.get(1).getShowHospital().isEmpty()) ? informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    // A department chosen by name without an ID stops submit here with no message.
                    if (departmentId == 0) {
                        return;
                    }
                    map.put("departmentId", departmentId);
                    map.put("title", informationBeans.get(3).getContent());
                    // 身份证号校验
                    if (!RegexUtils.isIDCard18(idCardNumber) || StringUtils.isEmpty(idCardNumber)) {
                        if (StringUtils.isEmpty(idCardNumber)) {
                            ToastUtils.show("请输入身份证号");
                            return;
                        }else {
                            ToastUtils.show("请输入正确身份证号");
                            return;
                        }
                    }
                    map.put("idCardNumber", idCardNumber);
                    // Each required doctor item is checked and then added, in the order front
                    // photo, back photo, practice code, practice certificate, so the toast names
                    // the first missing one.
                    if (StringUtils.isEmpty(mIdentityFrontUrl)) {
                        ToastUtils.show("请上传身份证照片正面");
                        return;
                    }
                    map.put("idCardImg", mIdentityFrontUrl);
                    if (StringUtils.isEmpty(mIdentityBackUrl)) {
                        ToastUtils.show("请上传身份证国徽面");
                        return;
                    }
                    map.put("idCardBackImg", mIdentityBackUrl);
                    if (StringUtils.isEmpty(certificationNumber)) {
                        ToastUtils.show("请输入执业编号");
                        return;
                    }
                    map.put("certificationNumber", certificationNumber);
                    if (StringUtils.isEmpty(mPracticingCertificateUrl)) {
                        ToastUtils.show("请上传执业医师证");
                        return;
                    }
                    map.put("certificationImg", mPracticingCertificateUrl);

                    // 处理职称证明文件上传
                    if ("主任医师".equals(informationBeans.get(3).getContent()) ||
                            "副主任医师".equals(informationBeans.get(3).getContent())) {
                        if (StringUtils.isEmpty(mTitleCertificateUrl)) {
                            ToastUtils.show("请上传职称证明文件");
                            return;
                        }
                        map.put("titleImg", mTitleCertificateUrl);
                    } else {
                        // 如果不需要显示职称证明文件，字段可为空
                        if (!StringUtils.isEmpty(mTitleCertificateUrl)) {
                            map.put("titleImg", mTitleCertificateUrl);
                        }
                    }
                    // The licence image key is always sent, as "" when no qualification photo
                    // exists.
                    map.put("licenseImg", !com.blankj.utilcode.util.StringUtils.isEmpty(mMedicalQualificationUrl) ? mMedicalQualificationUrl : "");
                    break;
                case 2:
                case 3:
                case 4:
                    // Identities 2 to 4 share the hospital, department and title rows with
                    // identity 1 but need only the one ordinary certificate image.
                    map.put("hospital", (informationBeans.get(1).getShowHospital() != null && !informationBeans.get(1).getShowHospital().isEmpty()) ? informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    if (departmentId == 0) {
                        return;
                    }
                    map.put("departmentId", departmentId);
                    map.put("title", informationBeans.get(3).getContent());
                    if (StringUtils.isEmpty(mOrdinaryPracticingCertificateUrl)) {
                        ToastUtils.show("请上传材料");
                        return;
                    }
                    map.put("certificationImg", mOrdinaryPracticingCertificateUrl);
                    break;
                case 5:
                case 6:
                    map.put("company", (informationBeans.get(1).getShowHospital() != null && !informationBeans.get(1).getShowHospital().isEmpty()) ? informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    // For identities 5 and 6 the title is at index 2, because their layout has no
                    // department row.
                    map.put("title", informationBeans.get(2).getContent());
                    if (StringUtils.isEmpty(mOrdinaryPracticingCertificateUrl)) {
                        ToastUtils.show("请上传材料");
                        return;
                    }
                    map.put("certificationImg", mOrdinaryPracticingCertificateUrl);
                    break;
                case 7:
                    // Indices follow the school, major and education layout from
                    // addCommonInformation.
                    map.put("school", informationBeans.get(1).getContent());
                    map.put("major", informationBeans.get(2).getContent());
                    map.put("education", informationBeans.get(3).getContent());
                    if (StringUtils.isEmpty(mOrdinaryPracticingCertificateUrl)) {
                        ToastUtils.show("请上传材料");
                        return;
                    }
                    map.put("certificationImg", mOrdinaryPracticingCertificateUrl);
                    break;
                case 8:
                    // isNotBlank also rejects a whitespace-only showHospital, unlike the
                    // null-or-empty test used for identities 5 and 6.
                    map.put("company", StringUtils.isNotBlank(informationBeans.get(1).getShowHospital()) ? informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    if (StringUtils.isEmpty(mOrdinaryPracticingCertificateUrl)) {
                        ToastUtils.show("请上传材料");
                        return;
                    }
                    map.put("certificationImg", mOrdinaryPracticingCertificateUrl);
                    break;
            }

            // The reply is routed to success() as a SuccesBean.
            presenter.getpost("identity/uploadInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), SuccesBean.class);
        }
    }

    /**
     * Maps each picker's request code to a row and writes by fixed index. This assumes the current
     * identity's layout, for example department into row 2, which exists only for identities 1 to
     * 4.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the rows untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                informationBeans.get(0).setContent(data.getStringExtra("trueName"));
            } else if (requestCode == 5) {
                String hospitalName = data.getStringExtra("hospital");
                // The picker may return "id|name". Only the text after the first "|" is shown, and
                // the full string is kept as showHospital for submit. For example, "12|City
                // Hospital" shows "City Hospital" and keeps "12|City Hospital". Without a "|",
                // showHospital is cleared, so an earlier pick is not submitted.
                informationBeans.get(1).setShowHospital(null);
                if (data.getStringExtra("hospital").contains("|")) {
                    hospitalName = data.getStringExtra("hospital").substring(data.getStringExtra("hospital").indexOf("|") + 1, data.getStringExtra("hospital").length());
                    informationBeans.get(1).setShowHospital(data.getStringExtra("hospital"));
                }
                informationBeans.get(1).setContent(hospitalName);
            } else if (requestCode == 6) {
                if (data != null) {
                    // A missing extra yields 0, which keeps submit blocked for identities 1 to 4.
                    departmentId = data.getIntExtra("departmentId", 0);
                    informationBeans.get(2).setContent(data.getStringExtra("department"));
                }
            } else if (requestCode == 7) {
                // Title rows sit at index 3 for identities 1 to 4 and at index 2 for 5 and 6.
                // Other identities ignore a title result.
                switch (identity) {
                    case 1:
                        informationBeans.get(3).setContent(data.getStringExtra("title"));
                        // 在这里处理主任医师和副主任医师的判断逻辑
                        if (identity == 1 && !com.blankj.utilcode.util.StringUtils.isEmpty(data.getStringExtra("title"))) {
                            // 判断职称是否为主任医师或副主任医师
                            if ("主任医师".equals(data.getStringExtra("title")) || "副主任医师".equals(data.getStringExtra("title"))) {
                                // 设置文件上传部分为必填项并显示
                                if (doctorPhotoUploadView != null) {
                                    doctorPhotoUploadView.updatingState(true);
                                }
                            } else {
                                // 设置文件上传部分为非必填项或隐藏
                                if (doctorPhotoUploadView != null) {
                                    doctorPhotoUploadView.updatingState(false);
                                }
                            }
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        informationBeans.get(3).setContent(data.getStringExtra("title"));
                        break;
                    case 5:
                    case 6:
                        informationBeans.get(2).setContent(data.getStringExtra("title"));
                        break;
                }
            } else if (requestCode == 8) {
                // School and major results fill rows 1 and 2 of the student-style layout.
                informationBeans.get(1).setContent(data.getStringExtra("schoolName"));
            } else if (requestCode == 9) {
                informationBeans.get(2).setContent(data.getStringExtra("majorName"));
            } else if (requestCode == 11) {
                // Unit results fill row 1 with the text alone and set no showHospital, so submit
                // sends the row text as company.
                informationBeans.get(1).setContent(data.getStringExtra("hospital"));
            }
            // One refresh covers every accepted result.
            informationAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens the education list with the first entry preselected and writes the choice into row 3.
     * Row 3 is education in both the student and the identity 7 layouts.
     */
    private void initEducationOptionPicker() {
        OptionPickerUtils.showOptionPicker(getActivity(), educationLevels, 0, new OptionPickerUtils.OptionPickerCallback() {
            @Override
            public void onOptionSelected(int position) {
                informationBeans.get(3).setContent(educationLevels.get(position));
                informationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dispatches on the reply type: the profile from getInfo, or the result of uploadInfo.
     */
    @Override
    public void success(Object o) {
        if (o instanceof IdentityGetInfoBean) {
            identityGetInfoBeanData = ((IdentityGetInfoBean) o).getData();
            // initIdentityData must run first, because it sets identity, which initInformationData
            // uses to choose the rows and panel.
            initIdentityData();
            initInformationData();
            // Stored values are copied only after the panels are built. The panels read the
            // profile themselves, and these copies let submit pass without re-uploading anything
            // that is already stored.
            departmentId = identityGetInfoBeanData.getDepartmentId();
            mIdentityFrontUrl = identityGetInfoBeanData.getIdCardImg();
            mIdentityBackUrl = identityGetInfoBeanData.getIdCardBackImg();
            mPracticingCertificateUrl = identityGetInfoBeanData.getCertificationImg();
            mTitleCertificateUrl = identityGetInfoBeanData.getTitleImg();
            mMedicalQualificationUrl = identityGetInfoBeanData.getLicenseImg();
            idCardNumber = identityGetInfoBeanData.getIdCardNumber();
            certificationNumber =  identityGetInfoBeanData.getCertificationNumber();
            // The same stored certification image seeds both the doctor and the ordinary
            // certificate URLs, so either panel starts satisfied.
            mOrdinaryPracticingCertificateUrl = identityGetInfoBeanData.getCertificationImg();
            dismissLoadingPopup();
        } else if (o instanceof SuccesBean) {
            SuccesBean succesBean = (SuccesBean) o;
            // Code 0 means the upload was accepted. The host activity is looked up at reply time
            // and skipped if the fragment is detached.
            if (succesBean.getCode() == 0) {
                AuthenticationActivity activity = (AuthenticationActivity) getActivity(); // 获取宿主 Activity
                if (activity != null) {
                    activity.showAnotherFragment(); // 调用宿主 Activity 的方法
                }
            } else {
                // Any other code shows the server's message and leaves the form as it was, so the
                // user can fix it and submit again.
                ToastUtils.show(succesBean.getMsg());
            }
        }
    }

    /**
     * The current loading popup. It is null once dismissed, because dismissal destroys it.
     */
    private BasePopupView loadingPopupView;

    /**
     * The guard stops a second popup from being stacked while one is still showing. Each call
     * builds a fresh popup, since isDestroyOnDismiss discards the old one.
     */
    public void showLoadingPopup() {
        // 如果已经显示了 loadingPopupView，直接返回
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            return;
        }

        // 创建并显示新的 loadingPopupView
        loadingPopupView = new XPopup.Builder(getContext())
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asLoading(null, LoadingPopupView.Style.ProgressBar)
                .show();

        // 设置一个定时器，在指定时间后停止显示 loadingPopupView
        handler.postDelayed(this::dismissLoadingPopup, 100);
    }

    /**
     * Does nothing unless a popup is showing. removeCallbacksAndMessages(null) drops every pending
     * post on this handler, and the timer is the only one posted, so a reply that arrives first
     * cancels it.
     */
    public void dismissLoadingPopup() {
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
            loadingPopupView = null;
            // 移除定时器
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void error(String e) {
        dismissLoadingPopup();
        ToastUtils.show("网络异常");
    }
}
