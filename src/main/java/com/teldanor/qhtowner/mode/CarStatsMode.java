/*
 * Stores one vehicle-status record, with its route (liner) and empty-vehicle entry, in a static
 * cache mirrored to a JSON file through Gson. getMode has no fallback: it returns null when the
 * file is absent or does not parse, and read errors are swallowed without a log. setMode skips
 * null and overwrites the file. clear removes both the cache and the file.
 */
package com.teldanor.qhtowner.mode;

import android.content.Context;

import com.google.gson.Gson;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.widget.MyPathDotSetView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CarStatsMode {
    private static CarStatsMode mode;
    private static String carStats = "carStats.json";

    public long start;
    public int page;
    public int row;

    public PathMode liner;
    public EmptyVehicle emptyVehicle;

    public int startIdx;
    public int endIdx;

    /**
     * Transient, so Gson neither saves nor restores it; after loading, it is rebuilt on demand
     * from liner.
     */
    public transient List<MyPathDotSetView.ShowDotName> cityModeList;

    /**
     * Builds the list once from the liner's area codes and names. Each CityMode[] from
     * CityMode.addressToArray becomes one PathDetailsMode entry, in the same order. While liner is
     * null it returns null and tries again on the next call.
     */
    public List<MyPathDotSetView.ShowDotName> getCityModeList() {
        if (cityModeList == null) {
            if (liner != null) {
                cityModeList = new ArrayList<>();
                List<CityMode[]> addressToArray = CityMode.addressToArray(liner.addrAreaCode, liner.addrAreaName);
                for (int i = 0; i < addressToArray.size(); i++) {
                    PathDetailsMode pathDetailsMode = new PathDetailsMode();
                    pathDetailsMode.setName(addressToArray.get(i));
                    cityModeList.add(pathDetailsMode);
                }
            }
        }
        return cityModeList;
    }

    /**
     * A static nested type, so Gson can create it on its own when filling emptyVehicle.
     */
    public static class EmptyVehicle {
        public long id;
        public int driverUserId;
        public int emptyVehicleStatus;
        public int vehicleType;
        public int vehicleLength;
        public int shareType;
        public long startTime;
        public int leftSpacePer;
        public String addrAreaCode;
        public String addrAreaName;
        public long linerId;
        public int linerType;
        public String remark;
        public long createTime;
        public long updateTime;
    }


    public static CarStatsMode getMode(Context context) {
        if (mode == null) {
            try {
                FileInputStream fileInputStream = context.openFileInput(carStats);
                byte[] buffers = new byte[1024];
                int idx = 0;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while ((idx = fileInputStream.read(buffers)) > 0) {
                    bytes.write(buffers, 0, idx);
                }
                fileInputStream.close();
                String str = bytes.toString();
                mode = new Gson().fromJson(str, CarStatsMode.class);
            } catch (Exception e) {
            }
        }
        return mode;
    }

    public static void setMode(Context context, CarStatsMode carStatsMode) {
        if (carStatsMode != null) {
            // Caching the given object also keeps its already built cityModeList, which a read
            // from the file would lack.
            mode = carStatsMode;
            try {
                FileOutputStream outputStream = context.openFileOutput(carStats, Context.MODE_PRIVATE);
                String string = new Gson().toJson(carStatsMode);
                outputStream.write(string.getBytes());
                outputStream.flush();
                outputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clear(Context context) {
        mode = null;
        File tem = new File(context.getFilesDir(), carStats);
        if (tem.exists())
            tem.delete();
    }
}
