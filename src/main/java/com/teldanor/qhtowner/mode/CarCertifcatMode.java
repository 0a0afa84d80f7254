/*
 * Keeps a single certification record in a static cache, backed by a JSON file in the app's
 * private files through Gson. getMode loads the file on first use and never returns null: a
 * missing or unreadable file yields an empty record. setMode ignores null, replaces the cache and
 * overwrites the file. clear drops both, so the next getMode reads from disk again.
 */
package com.teldanor.qhtowner.mode;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CarCertifcatMode {

    public long userId;
    public int driverLicenseAudit;
    public int userRole;
    public String userHeaderUrl;
    public String userNickName;
    public String userAddr;
    public String userAddrDetail;
    public String driverLicenseNum;
    public String userIdcardName;
    public String vehicleNum;
    public String vehicleTypeDesc;
    public String vehicleOwnName;
    public int vehicleType;
    public int vehicleLength;
    public int vehicleVolume;
    public int vehicleCapacity;




    private static final String CarCertifcat = "carCertifcat.json";

    private static CarCertifcatMode mode;


    public static CarCertifcatMode getMode(Context context) {
        if (mode == null) {
            try {
                FileInputStream fileInputStream = context.openFileInput(CarCertifcat);
                byte[] buffers = new byte[1024];
                int idx = 0;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // read returns -1 at the end of the stream, which ends the loop. The bytes are
                // decoded with the platform charset, the same one setMode uses to encode them.
                while ((idx = fileInputStream.read(buffers)) > 0) {
                    bytes.write(buffers, 0, idx);
                }
                fileInputStream.close();
                String str = bytes.toString();
                mode = new Gson().fromJson(str, CarCertifcatMode.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mode == null) {
                mode = new CarCertifcatMode();
            }
        }
        return mode;
    }

    public static void setMode(Context context, CarCertifcatMode carCertifcatMode) {
        if (carCertifcatMode != null) {
            // The cache changes before the write, so a failed write still leaves the new record in
            // memory for the rest of the process.
            mode = carCertifcatMode;
            try {
                FileOutputStream outputStream = context.openFileOutput(CarCertifcat, Context.MODE_PRIVATE);

                String string = new Gson().toJson(carCertifcatMode);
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
        // getFilesDir is the directory that openFileInput and openFileOutput use, so this deletes
        // the same file.
        File tem = new File(context.getFilesDir(), CarCertifcat);
        if (tem.exists())
            tem.delete();
    }
}
