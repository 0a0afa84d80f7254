/*
 * Lets the user edit one profile or certification value, either a line of text or a choice between
 * two sex options, and hands the new value back to the activity that opened it. open starts this
 * screen for a result and uses the kind of value as the request code. onCreate picks labels,
 * length limits and keyboard types for that kind and pre-fills the current value. A text watcher
 * and two radio listeners keep the working copies textTmp and sexTmp current. Pressing finish
 * checks textTmp for some kinds, and only when the value differs from the original does it set a
 * result whose code is the kind and whose "text" or "sex" extra holds the new value.
 */
package com.teldanor.qhtowner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.widget.ShowToast;

public class SetSelfMsgActivity extends BaseActivity {

    /**
     * Each kind is used both as the request code in open and as the result code on finish, so the
     * caller can tell which value came back.
     */
    public static final int SET_NickName = 1;
    public static final int SET_Sex = 2;
    public static final int SET_Emile = 3;
    public static final int SET_Address = 4;
    public static final int SET_R_Name = 5;
    public static final int SET_R_IDCard = 6;
    public static final int SET_R_CarTypeLen = 7;
    public static final int SET_R_CarName = 8;
    public static final int SET_R_CarNumb = 9;
    public static final int SET_R_CarWeight = 10;
    public static final int SET_R_CarVolumen = 11;
    public static final int SET_R_CarDriverNum = 12;

    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.imgClear)
    ImageView imgClear;

    @BindView(R.id.layoutNickName)
    LinearLayout layoutNickName;

    @BindView(R.id.radioSex1)
    RadioButton radioSex1;
    @BindView(R.id.layoutSex1)
    LinearLayout layoutSex1;
    @BindView(R.id.radioSex2)
    RadioButton radioSex2;
    @BindView(R.id.layoutSex2)
    LinearLayout layoutSex2;
    @BindView(R.id.radioGroupSex)
    RadioGroup radioGroupSex;
    @BindView(R.id.finishBtn)
    TextView finishBtn;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.imgBackBtn)
    ImageView imgBackBtn;

    /**
     * Read from the "setType" extra; it is 0 when the extra is missing.
     */
    private int setType;
    /**
     * Class name of the activity that called open.
     */
    private String to;
    /**
     * sex is the value passed in and sexTmp is the current choice. -1 means no choice and is also
     * the default when the "sex" extra is missing.
     */
    private int sex;
    private int sexTmp = -1;
    /**
     * text is the value passed in and textTmp is the edited value. textTmp stays null until text
     * is pre-filled or the user types.
     */
    private String text;
    private String textTmp;

    /**
     * The caller's onActivityResult gets requestCode equal to type, and also resultCode equal to
     * type when a changed value is returned.
     */
    public static void open(Activity context, int type, String text, int sex) {
        Intent intent = new Intent(context, SetSelfMsgActivity.class);
        intent.putExtra("setType", type);
        intent.putExtra("text", text);
        intent.putExtra("sex", sex);
        intent.putExtra("to", context.getClass().getName());
        context.startActivityForResult(intent, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_selfmsg);
        // Binding must follow setContentView because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        setType = intent.getIntExtra("setType", 0);
        to = intent.getStringExtra("to");

        switch (setType) {
            case SET_NickName:
                textName.setText(getResources().getText(R.string.self_nickname));
                // setFilters replaces any filters from the layout, so input is capped at 20
                // characters.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_Sex:
                // The sex extra is read only for this kind, so for every other kind sex stays 0.
                sex = intent.getIntExtra("sex", sexTmp);
                sexTmp = sex;
                layoutNickName.setVisibility(View.GONE);
                // Any value other than 1 or 2, such as -1, leaves both buttons unchecked. Both are
                // checked here before any listener is attached, so sexTmp keeps the passed value.
                switch (sex) {
                    case 1:
                        radioSex1.setChecked(true);
                        break;
                    case 2:
                        radioSex2.setChecked(true);
                        break;
                }
                break;

            case SET_Emile:
                textName.setText(getResources().getText(R.string.self_email));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                editText.setSingleLine();
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_Address:
                textName.setText(getResources().getText(R.string.self_address));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_R_Name:
                textName.setText(getResources().getText(R.string.certif_name));
                textTitle.setText(getResources().getText(R.string.certif_name));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_R_IDCard:
                textName.setText(getResources().getText(R.string.certif_idcard));
                textTitle.setText(getResources().getText(R.string.certif_idcard));
                // Input is capped at 18 characters for this kind.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_R_CarName:
                textName.setText(getResources().getText(R.string.certif_car_name));
                textTitle.setText(getResources().getText(R.string.certif_car_name));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_R_CarNumb:
                textName.setText(getResources().getText(R.string.certif_car_numb));
                textTitle.setText(getResources().getText(R.string.certif_car_numb));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_R_CarWeight:
                textName.setText(getResources().getText(R.string.certif_car_weight));
                textTitle.setText(getResources().getText(R.string.certif_car_weight));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                // Uses a numeric keyboard that allows a decimal point, with at most 10 characters,
                // for example "12.5".
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_R_CarVolumen:
                textName.setText(getResources().getText(R.string.certif_car_volumen));
                textTitle.setText(getResources().getText(R.string.certif_car_volumen));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            case SET_R_CarDriverNum:
                textName.setText(getResources().getText(R.string.certif_driver_numb));
                textTitle.setText(getResources().getText(R.string.certif_driver_numb));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setSingleLine();
                radioGroupSex.setVisibility(View.GONE);
                break;

            // A kind with no case here, such as 0 or SET_R_CarTypeLen, calls onBackPressed. The
            // rest of onCreate still runs after that.
            default:
                onBackPressed();
        }

        // Pre-fill happens for every kind, with the cursor at the end. Seeding textTmp with the
        // same string means an untouched value compares equal to text on finish.
        text = intent.getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            textTmp = text;
            editText.setText(text);
            editText.setSelection(text.length());
        }

        // The listeners are attached after the initial check. Tapping option 2 sets radioSex2 and
        // unchecks radioSex1, whose listener sets sexTmp to 1. Control then returns and sets
        // sexTmp to 2, which wins.
        radioSex1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioSex2.setChecked(false);
                }
                // sexTmp is written whether the button became checked or unchecked. Only the outer
                // call's assignment, which runs last, survives.
                sexTmp = 1;
            }
        });
        radioSex2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioSex1.setChecked(false);
                }
                sexTmp = 2;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's whole text rather than only the changed span.
                String s1 = editText.getText().toString();
                if (setType == SET_R_IDCard) {
                    // ID card numbers are forced to upper case
                    if (!s1.equals(textTmp)) {
                        // Upper-casing calls setText, which runs this watcher again. On that
                        // second run s1 equals textTmp, so it stops. For example, typing "x" after
                        // "1234" gives "1234X", and the re-entry sees "1234X" equal to textTmp.
                        textTmp = s1.toUpperCase();
                        editText.setText(textTmp);
                        // The cursor is moved to the end because replacing the text would
                        // otherwise move it.
                        editText.setSelection(textTmp.length());
                    }
                } else {
                    // For every other kind the text is copied unchanged.
                    textTmp = s1;
                }
            }
        });
    }

    /**
     * One handler serves all five bound views and dispatches on the view id.
     */
    @OnClick({R.id.imgBackBtn, R.id.finishBtn,
            R.id.imgClear, R.id.layoutSex1, R.id.layoutSex2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClear:
                // Clearing the field runs the watcher, which sets textTmp to "".
                editText.setText("");
                break;
            case R.id.layoutSex1:
                // Tapping the row checks its radio button, and the radio listeners update sexTmp.
                radioSex1.setChecked(true);
                break;
            case R.id.layoutSex2:
                radioSex2.setChecked(true);
                break;
            case R.id.imgBackBtn:
                // Leaves without setting a result, so edits are dropped.
                finish();
                break;
            case R.id.finishBtn:
                switch (setType) {
                    case SET_Emile:
                        // For email, the value must be non-empty and pass the email check before
                        // it falls through.
                        if (TextUtils.isEmpty(textTmp)) {
                            ShowToast.alertShortOfWhite(this,
                                    getResources().getText(R.string.remind_input_isnull).toString());
                            return;
                        }
                        if (!OtherUtils.isEmail(textTmp)) {
                            ShowToast.alertShortOfWhite(this, getResources().getText(R.string.remind_email_err).toString());
                            return;
                        }
                        // falls through to the common checks
                    case SET_R_Name:
                    case SET_R_IDCard:
                    case SET_R_CarName:
                        // This block covers email, name, ID card and car name. Only SET_R_ID card
                        // input also has to pass the ID card check. There is no break, so valid
                        // input runs on into the next block.
                        if (TextUtils.isEmpty(textTmp)) {
                            ShowToast.alertShortOfWhite(this,
                                    getResources().getText(R.string.remind_input_isnull).toString());
                            return;
                        }else if (setType == SET_R_IDCard
                                && !OtherUtils.isIDCard(textTmp)) {
                            ShowToast.alertShortOfWhite(this, getResources().getText(R.string.remind_idcard_err).toString());
                            return;
                        }
                    case SET_Address:
                    case SET_NickName:
                    case SET_R_CarNumb:
                    case SET_R_CarWeight:
                    case SET_R_CarVolumen:
                    case SET_R_CarDriverNum:
                        // Every text kind ends here. An empty value shows a toast and keeps the
                        // screen open.
                        if (TextUtils.isEmpty(textTmp)) {
                            ShowToast.alertShortOfWhite(this, getResources().getText(R.string.remind_input_isnull).toString());
                        } else {
                            if (!TextUtils.isEmpty(textTmp)) {
                                // An unchanged value leaves without calling setResult.
                                if (textTmp.equals(text)) {
                                    onBackPressed();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("text", textTmp);
                                    // Only a changed value is returned, with setType as the result
                                    // code.
                                    setResult(setType, intent);
                                    onBackPressed();
                                }
                            } else {
                                ShowToast.alertShortOfWhite(this, getResources().getText(R.string.remind_input_isnull).toString());
                            }
                        }
                        break;
                    case SET_Sex:
                        // Returns nothing when the choice is unchanged. This includes -1 when no
                        // sex was passed and none was picked.
                        if (sexTmp == sex) {
                            onBackPressed();
                            return;
                        }
                        Intent intent = new Intent();
                        // Only 1 or 2 can reach this point, because sexTmp differs from sex and
                        // only the radio listeners change it.
                        intent.putExtra("sex", sexTmp);
                        setResult(setType, intent);
                        onBackPressed();
                        break;
                }
                break;
        }
    }
}
