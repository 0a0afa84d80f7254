/*
 * Stateless static helpers used across the app: regex checks for phone, password, ID card and
 * email input, phone masking, Android intents for dialing and APK install, version lookup,
 * dp-to-pixel conversion, and a height fix for list or grid views placed inside scrolling layouts.
 * None of the methods depend on each other; the only shared state is the static df formatter.
 */
package com.teldanor.applibs.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 常用工具
 */
public class OtherUtils {

    /**
     * 金额显示格式，最多两位小数
     */
    public static DecimalFormat df = new DecimalFormat("0.##");

    /**
     * 手机号：1 开头 11 位
     */
    public static boolean isMobileNO(String tel) {
        // The pattern requires exactly 11 digits, a leading 1 and a second digit from 3 to 9; null
        // gives false rather than an exception.
        return tel != null && tel.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean isPassword(String pwd) {
        // Only ASCII letters and digits are accepted, so a 6-character password containing a
        // symbol fails.
        return pwd != null && pwd.matches("^[0-9A-Za-z]{6,16}$");
    }

    /**
     * 身份证号：15 位数字或 18 位（末位可为 X）
     */
    public static boolean isIDCard(String idCard) {
        // The whole string must match, so an 18-character number may end in X or x but may not
        // contain it anywhere else.
        return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[0-9Xx])$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 版本名称
     */
    public static String getAppVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string stands for a version name that could not be looked up.
            return "";
        }
    }

    /**
     * 隐藏手机号中间四位：138****5678
     */
    public static String phoneNuberHide(String tel) {
        // Strings that are null or shorter than 11 characters come back unchanged, so a partial
        // number is never cut.
        if (tel == null || tel.length() < 11) {
            return tel;
        }
        // Keeps the first 3 characters and everything from index 7: "13812345678" becomes
        // "138****5678"; a longer string keeps all characters past index 7.
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /**
     * 打开拨号界面
     */
    public static void CallTel(Context context, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * 安装下载好的 apk
     */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 嵌套在滚动布局中的 ListView / GridView 按内容设置高度
     */
    public static void setListViewHeightBasedOnChildren(AbsListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = 1;
        int spacing = 0;
        if (listView instanceof GridView) {
            // Forced to at least 1 so the loop below always advances even when the grid reports a
            // non-positive column count.
            columns = Math.max(1, ((GridView) listView).getNumColumns());
            spacing = ((GridView) listView).getVerticalSpacing();
        } else if (listView instanceof ListView) {
            spacing = ((ListView) listView).getDividerHeight();
        }
        int height = 0;
        int rows = 0;
        // Measures only the first item of each row, treating it as the row height. Example: 7
        // items in 3 columns visit indexes 0, 3 and 6, giving 3 rows.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, listView);
            // A 0 measure spec means unspecified, so each item reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
            rows++;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Spacing sits only between rows: 3 rows of 100 px with 10 px spacing and no padding give
        // 320 px.
        params.height = height + spacing * Math.max(0, rows - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5, so 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
