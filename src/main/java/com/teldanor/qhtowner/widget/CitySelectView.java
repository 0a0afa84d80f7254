/*
 * Shows a drop-down popup with three scrolling pickers for province, city and district, filled
 * from DataSqlUtils. The province column is loaded at construction. Each pick in one column stores
 * that choice, clears the choices below it and fills the next column with the children of the
 * picked item's area_code. Tapping confirm hands the three current choices to the listener and
 * closes the popup.
 */
package com.teldanor.qhtowner.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.teldanor.applibs.widget.PickerScrollView;
import com.teldanor.applibs.widget.Pickers;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.data.DataSqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级滚动选择
 */
public class CitySelectView extends PopupWindow implements View.OnClickListener, PickerScrollView.onSelectListener {
    /**
     * Province, city and district columns; onSelect tells them apart by object identity.
     */
    private PickerScrollView scrollViewP, scrollViewC, scrollViewR;
    /**
     * Current picks, set by onSelect and cleared whenever a higher column changes.
     */
    private CityMode province, city, region;
    private DataSqlUtils dataSqlUtils;
    private OnCitySelectListener onCitySelectListener;

    public interface OnCitySelectListener {
        void selectCity(CityMode province, CityMode city, CityMode region);
    }

    public CitySelectView(Context context) {
        // The layout is inflated without a parent; the popup spans the full width, is as tall as
        // its content, and is focusable so it takes input.
        super(LayoutInflater.from(context).inflate(R.layout.popup_city_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // A fully transparent background, together with outside-touchable, lets a tap outside the
        // popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        scrollViewP = (PickerScrollView) view.findViewById(R.id.scrollViewP);
        scrollViewC = (PickerScrollView) view.findViewById(R.id.scrollViewC);
        scrollViewR = (PickerScrollView) view.findViewById(R.id.scrollViewR);
        for (PickerScrollView scrollView : new PickerScrollView[]{scrollViewP, scrollViewC, scrollViewR}) {
            // All three columns get the same text scale and report to this same listener.
            scrollView.setMaxTextScale(8);
            scrollView.setOnSelectListener(this);
        }
        view.findViewById(R.id.textConfirm).setOnClickListener(this);
        dataSqlUtils = new DataSqlUtils(context);
        // 设置数据后由onSelect逐级加载下级
        scrollViewP.setData(new ArrayList<Pickers>(dataSqlUtils.getCitys()));
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onSelect(PickerScrollView view, Pickers pickers) {
        if (view == scrollViewP) {
            province = (CityMode) pickers;
            // A new province makes the old city and district invalid, so both are cleared before
            // the city column is refilled.
            city = null;
            region = null;
            scrollViewC.setData(getCitys(province));
        } else if (view == scrollViewC) {
            city = (CityMode) pickers;
            region = null;
            scrollViewR.setData(getCitys(city));
        } else {
            region = (CityMode) pickers;
        }
    }

    private List<Pickers> getCitys(CityMode parent) {
        // Children are looked up by the parent's area_code and copied into a list of the picker's
        // item type.
        return new ArrayList<Pickers>(dataSqlUtils.getCitys(parent.area_code));
    }

    @Override
    public void onClick(View v) {
        // Without a province nothing is reported, but the popup still closes. City and region may
        // still be null when they are passed on.
        if (onCitySelectListener != null && province != null) {
            onCitySelectListener.selectCity(province, city, region);
        }
        dismiss();
    }
}
