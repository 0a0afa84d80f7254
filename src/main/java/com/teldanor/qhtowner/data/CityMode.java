/*
 * Holds one region row (code, name, short name, level) and converts between region arrays and the
 * strings that store addresses and routes. A single address is an array ordered from the top level
 * down, stored as codes joined by ";". A route is a list of such arrays, stored with "," between
 * levels and ";" between stops. Turning codes back into regions goes through DataSqlUtils.
 */
package com.teldanor.qhtowner.data;

import com.teldanor.applibs.widget.Pickers;
import com.teldanor.qhtowner.AppQHT;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区(省/市/区)
 */
public class CityMode implements Pickers {
    public String area_code;
    public String area_name;
    public String area_name_short;
    public int area_level;
    public boolean isCheck;

    @Override
    public String getShowConetnt() {
        return area_name;
    }

    /**
     * 地址编码("330000;330100;330106")转各级地区,查不到的编码略过
     */
    public static CityMode[] addressToMode(String address) {
        if (address == null || address.length() == 0) {
            return new CityMode[0];
        }
        // The query orders by area_level, so the result runs from the top level down whatever the
        // order of the codes in the string.
        List<CityMode> citys = new DataSqlUtils(AppQHT.getAppQHT()).getCitysOfCodes(address.split(";"));
        return citys.toArray(new CityMode[citys.size()]);
    }

    /**
     * 一个地址:{名称连写, 编码以";"连接}
     */
    public static String[] addressToString(CityMode[] modes) {
        StringBuilder names = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < modes.length; i++) {
            names.append(modes[i].area_name);
            // Names are joined with no separator, while codes use ";". For example, codes 330000
            // and 330100 give "330000;330100".
            codes.append(i == 0 ? "" : ";").append(modes[i].area_code);
        }
        return new String[]{names.toString(), codes.toString()};
    }

    /**
     * 线路:{编码, 名称},站点以";"、级别以","连接
     */
    public static String[] addressToString(List<CityMode[]> stops) {
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < stops.size(); i++) {
            CityMode[] modes = stops.get(i);
            for (int j = 0; j < modes.length; j++) {
                // The first element of every stop after the first takes ";", and later elements
                // take ",". For example, stops [a1,a2] and [b1] give codes "a1,a2;b1".
                String sep = j > 0 ? "," : (i > 0 ? ";" : "");
                codes.append(sep).append(modes[j].area_code);
                names.append(sep).append(modes[j].area_name);
            }
        }
        // Codes come first here and names second, the reverse of the single-address overload.
        return new String[]{codes.toString(), names.toString()};
    }

    /**
     * 线路编码、名称转各站点,编码为空时返回null
     */
    public static List<CityMode[]> addressToArray(String codes, String names) {
        if (codes == null || codes.length() == 0) {
            return null;
        }
        String[] codeStops = codes.split(";");
        String[] nameStops = names == null ? new String[0] : names.split(";");
        List<CityMode[]> stops = new ArrayList<>();
        for (int i = 0; i < codeStops.length; i++) {
            String[] code = codeStops[i].split(",");
            String[] name = i < nameStops.length ? nameStops[i].split(",") : new String[0];
            CityMode[] modes = new CityMode[code.length];
            for (int j = 0; j < code.length; j++) {
                modes[j] = new CityMode();
                modes[j].area_code = code[j];
                modes[j].area_name = j < name.length ? name[j] : "";
                // A stop with no matching names entry gets blank names. area_level comes from
                // position (the first code is level 1), and area_name_short stays unset because
                // only codes and names are stored.
                modes[j].area_level = j + 1;
            }
            stops.add(modes);
        }
        return stops;
    }

    /**
     * 选中的省、市、区(可为null)组成一个地址
     */
    public static CityMode[] addressToArray(CityMode province, CityMode city, CityMode region) {
        List<CityMode> modes = new ArrayList<>();
        for (CityMode mode : new CityMode[]{province, city, region}) {
            if (mode != null) {
                modes.add(mode);
            }
        }
        return modes.toArray(new CityMode[modes.size()]);
    }

    /**
     * part在line中的{起点下标, 终点下标},找不到时为line的首、尾
     */
    public static int[] getIndexOfContrast(List<CityMode[]> line, List<CityMode[]> part) {
        // The defaults are the first and last index, so an empty line gives {0, -1}.
        int[] idx = {0, line.size() - 1};
        if (part == null || part.size() == 0) {
            return idx;
        }
        // Stops are compared by their ";"-joined code strings, so a match needs the same codes in
        // the same order.
        String start = addressToString(part.get(0))[1];
        String end = addressToString(part.get(part.size() - 1))[1];
        int i;
        for (i = 0; i < line.size(); i++) {
            if (start.equals(addressToString(line.get(i))[1])) {
                idx[0] = i;
                break;
            }
        }
        // The end is searched only after the start index. For example, a one-stop part matching
        // index 1 of three stops gives {1, 2}: the end search starts at 2 and falls back to the
        // last index.
        for (i = idx[0] + 1; i < line.size(); i++) {
            if (end.equals(addressToString(line.get(i))[1])) {
                idx[1] = i;
                break;
            }
        }
        return idx;
    }
}
