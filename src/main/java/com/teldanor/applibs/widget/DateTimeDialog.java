/*
 * Modal dialog with five scrolling pickers for year, month, day, hour and minute. The constructor
 * fills the year, month, hour and minute lists in initDate. Each picker reports its choice through
 * onSelect, which stores it in a dateTime field, and a year or month choice calls countDay to
 * rebuild the day list. setDateTime moves the pickers to a given moment. Confirm joins the five
 * stored choices into a string, parses it and hands both to OnSelectDateTimeListener before
 * dismissing.
 */
package com.teldanor.applibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldanor.applibs.R;
import com.teldanor.applibs.utils.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间选择
 */
public class DateTimeDialog extends Dialog implements View.OnClickListener, PickerScrollView.onSelectListener {

    private PickerScrollView scrollViewY, scrollViewMth, scrollViewD, scrollViewH, scrollViewM;
    /**
     * Last item each picker reported through onSelect; each stays null until its picker has
     * reported, and onClick reads all five.
     */
    private DateTime dateTimeY, dateTimeMth, dateTimeD, dateTimeH, dateTimeM;
    /**
     * Item lists backing the pickers; countDay refills dateTimeDs in place, and initDate builds
     * the others once.
     */
    private List<Pickers> dateTimeYs, dateTimeMths, dateTimeDs, dateTimeHs, dateTimeMs;
    private OnSelectDateTimeListener onSelectDateTimeListener;
    private OnCancleDateTimeListener onCancleDateTimeListener;
    private TextView textConfirm, textCancel;
    private Context context;

    public interface OnSelectDateTimeListener {
        public void selectDateTime(Date date, String timeString);
    }

    public interface OnCancleDateTimeListener {
        public void cancleDateTime();
    }

    /**
     * m is a month from 1 to 12, not a zero-based Calendar month.
     */
    public DateTimeDialog(Context context, int selectY, int selectM, int selectD, int selectH, int selectMin) {
        this(context);
        setDateTime(selectY, selectM, selectD, selectH, selectMin);
    }

    public DateTimeDialog(Context context) {
        super(context, R.style.Dialog_NoBg);
        this.context = context;
        // Neither the back key nor an outside touch closes the dialog, so only the confirm and
        // cancel buttons dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_datetime);

        scrollViewY = (PickerScrollView) findViewById(R.id.scrollViewY);
        scrollViewMth = (PickerScrollView) findViewById(R.id.scrollViewMth);
        scrollViewD = (PickerScrollView) findViewById(R.id.scrollViewD);
        scrollViewH = (PickerScrollView) findViewById(R.id.scrollViewH);
        scrollViewM = (PickerScrollView) findViewById(R.id.scrollViewM);

        //设置pickerscrollview 内容放大倍率
        scrollViewY.setMaxTextScale(8);
        scrollViewMth.setMaxTextScale(8);
        scrollViewD.setMaxTextScale(8);
        scrollViewH.setMaxTextScale(8);
        scrollViewM.setMaxTextScale(8);

        textConfirm = (TextView) findViewById(R.id.textConfirm);
        textCancel = (TextView) findViewById(R.id.textCancel);

        scrollViewY.setOnSelectListener(this);
        scrollViewMth.setOnSelectListener(this);
        scrollViewD.setOnSelectListener(this);
        scrollViewH.setOnSelectListener(this);
        scrollViewM.setOnSelectListener(this);

        textConfirm.setOnClickListener(this);
        textCancel.setOnClickListener(this);

        initDate();
    }

    public void initDate() {
        // The day list starts empty; countDay fills it once both year and month are known.
        dateTimeDs = new ArrayList<>();
        // 当前年，后50年
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
        int curYear = Integer.parseInt(formatYear.format(new Date()));
        dateTimeYs = new ArrayList<Pickers>();
        // Offers the current year and the 49 after it, so a year Y gives Y through Y+49 and no
        // earlier year can be chosen.
        for (int k = 0; k < 50; k++) {
            DateTime dateTime = new DateTime();
            dateTime.idx = (curYear + k);
            dateTimeYs.add(dateTime);
        }
        scrollViewY.setData(dateTimeYs);

        // 月份
        dateTimeMths = new ArrayList<Pickers>();
        for (int k = 1; k <= 12; k++) {
            DateTime dateTime = new DateTime();
            dateTime.idx = (k);
            dateTimeMths.add(dateTime);
        }
        scrollViewMth.setData(dateTimeMths);

        // 小时
        dateTimeHs = new ArrayList<Pickers>();
        for (int k = 0; k <= 23; k++) {
            DateTime dateTime = new DateTime();
            dateTime.idx = (k);
            dateTimeHs.add(dateTime);
        }
        scrollViewH.setData(dateTimeHs);

        // 分钟
        dateTimeMs = new ArrayList<Pickers>();
        for (int k = 0; k <= 59; k++) {
            DateTime dateTime = new DateTime();
            dateTime.idx = (k);
            dateTimeMs.add(dateTime);
        }
        scrollViewM.setData(dateTimeMs);
    }

    /**
     * 选择日期
     */
    public DateTimeDialog setOnSelectDateTimeListener(OnSelectDateTimeListener onSelectDateTimeListener) {
        this.onSelectDateTimeListener = onSelectDateTimeListener;
        return this;
    }

    public DateTimeDialog setOnCancleDateTimeListener(OnCancleDateTimeListener onCancleDateTimeListener) {
        this.onCancleDateTimeListener = onCancleDateTimeListener;
        return this;
    }

    public DateTimeDialog setDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int selectY = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to match the 1-based month picker.
        int selectMth = calendar.get(Calendar.MONTH) + 1;
        int selectD = calendar.get(Calendar.DAY_OF_MONTH);
        int selectH = calendar.get(Calendar.HOUR_OF_DAY);
        int selectMin = calendar.get(Calendar.MINUTE);
        setDateTime(selectY, selectMth, selectD, selectH, selectMin);
        return this;
    }

    public DateTimeDialog setDateTime(int y, int m, int d, int h, int min) {
        boolean findY = false;
        // The year is matched by value; a year outside the 50-year range falls back to the first
        // entry, the current year.
        for (int k = 0; k < dateTimeYs.size(); k++) {
            DateTime dateTime = (DateTime) dateTimeYs.get(k);
            if (dateTime.idx == y) {
                findY = true;
                scrollViewY.setSelect(k);
                break;
            }
        }
        if (!findY) {
            scrollViewY.setSelectIdx(0);
        }
        // 月，日
        if (m < 1) {
            scrollViewMth.setSelectIdx(0);
        } else if (m > 12) {
            // Out-of-range months are clamped rather than rejected: m = 13 selects index 11
            // (December), and m = 0 selects January.
            scrollViewMth.setSelectIdx(11);
        } else {
            scrollViewMth.setSelectIdx(m - 1);
        }
        // The day's upper bound is the size of dateTimeDs at call time, so it follows the month
        // last passed to countDay rather than m.
        int dCount = dateTimeDs.size();
        if (d < 1) {
            scrollViewD.setSelectIdx(0);
        } else if (d > dCount) {
            scrollViewD.setSelectIdx(dCount - 1);
        } else {
            scrollViewD.setSelectIdx(d - 1);
        }
        // 小时，分钟
        if (h < 0) {
            scrollViewH.setSelectIdx(0);
        } else if (h > 23) {
            scrollViewH.setSelectIdx(23);
        } else {
            scrollViewH.setSelectIdx(h);
        }
        if (min < 0) {
            scrollViewM.setSelectIdx(0);
        } else if (min > 59) {
            scrollViewM.setSelectIdx(59);
        } else {
            scrollViewM.setSelectIdx(min);
        }

        return this;
    }

    /**
     * 设置按钮文字
     */
    public DateTimeDialog setConfirmBtnText(String confirmText) {
        textConfirm.setText(confirmText);
        return this;
    }

    public DateTimeDialog setCancelBtnText(String cancelText) {
        // An empty cancel text hides the cancel button and its divider and gives confirm the
        // bottom-edge background so it fills the row alone.
        if (TextUtils.isEmpty(cancelText)) {
            textCancel.setVisibility(View.GONE);
            findViewById(R.id.viewLine).setVisibility(View.GONE);
            textConfirm.setBackgroundResource(R.drawable.dialog_bott_xml);
        } else {
            textCancel.setText(cancelText);
        }
        return this;
    }

    /**
     * 设置蓝色按鈕
     */
    public DateTimeDialog setBlueBtn(int idx) {
        // 0 colours the confirm text blue and cancel black; any other value does the reverse.
        if (0 == idx) {
            textConfirm.setTextColor(context.getResources().getColor(R.color.onTextBlue));
            textCancel.setTextColor(context.getResources().getColor(R.color.onBlack));
        } else {
            textCancel.setTextColor(context.getResources().getColor(R.color.onTextBlue));
            textConfirm.setTextColor(context.getResources().getColor(R.color.onBlack));
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.textConfirm) {// 确定
            if (onSelectDateTimeListener != null) {
                // Numbers are joined without zero padding, e.g. Y-3-5 9:7. SimpleDateFormat still
                // parses them because the count of pattern letters does not fix the digit count
                // when parsing. That unpadded string is what the listener receives.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    // Needs all five pickers to have reported through onSelect; a field that is
                    // still null throws here, and only ParseException is caught.
                    String timeString = dateTimeY.getShowConetnt() + "-"
                            + dateTimeMth.getShowConetnt() + "-"
                            + dateTimeD.getShowConetnt() + " "
                            + dateTimeH.getShowConetnt() + ":"
                            + dateTimeM.getShowConetnt();
                    Date date = sdf.parse(timeString);
                    onSelectDateTimeListener.selectDateTime(date, timeString);

                } catch (ParseException e) {
                    // On a parse failure the listener is skipped, but the dialog is still
                    // dismissed below.
                    e.printStackTrace();
                }
            }
        } else {
            if (onCancleDateTimeListener != null) {
                onCancleDateTimeListener.cancleDateTime();
            }
        }
        // Runs for both buttons, and only after the listener has returned.
        dismiss();
    }

    @Override
    public void onSelect(PickerScrollView view, Pickers pickers) {
        // Pickers are told apart by view id, so a picker whose id matches none of these branches
        // has its choice ignored.
        int id = view.getId();
        if (id == R.id.scrollViewY) {
            dateTimeY = (DateTime) pickers;
            // A new year can change February's length and a new month changes the day count, so
            // the day list is rebuilt.
            countDay();
        } else if (id == R.id.scrollViewMth) {
            dateTimeMth = (DateTime) pickers;
            countDay();
        } else if (id == R.id.scrollViewD) {
            dateTimeD = (DateTime) pickers;
        } else if (id == R.id.scrollViewH) {
            dateTimeH = (DateTime) pickers;
        } else if (id == R.id.scrollViewM) {
            dateTimeM = (DateTime) pickers;
        }
    }

    private void countDay() {
        // Until both year and month have been chosen, the day list is left unchanged.
        if (dateTimeY == null || dateTimeMth == null) {
            return;
        }
        dateTimeDs.clear();
        // 天
        int dCount = 30;
        // dCount stays at 30 if this year-month string fails to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date date = sdf.parse(dateTimeY.getShowConetnt() + "-" + dateTimeMth.getShowConetnt());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // getActualMaximum gives the month's real length, e.g. 28 for February in a common
            // year and 29 in a leap year, so the day picker gets exactly that many entries.
            dCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int k = 1; k <= dCount; k++) {
            DateTime dateTime = new DateTime();
            dateTime.idx = k;
            dateTimeDs.add(dateTime);
        }
        scrollViewD.setData(dateTimeDs);
    }

    /**
     * Picker item holding one number; getShowConetnt shows it as plain decimal with no padding,
     * which onClick and countDay use to build parseable strings.
     */
    public class DateTime implements Pickers {
        public int idx;

        @Override
        public String getShowConetnt() {
            return Integer.toString(idx);
        }
    }

}
