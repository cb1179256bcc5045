/*
 * Drives a native bootloader library to flash a firmware image to a board through NBProvider
 * requests. The constructor registers three native callbacks. Outgoing frames from the library are
 * split into 128-byte requests. Incoming bytes from NBProvider's read delegate are buffered and
 * handed to the library on request. Status text is parsed into phase counts and an overall
 * percentage. init must be called after construction to set the interface and firmware path and
 * start flashing, and completion is reported through the operation callback.
 */
package com.calvatia.androidnube.Common.OpenBLT;

import android.util.Log;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.OpenBLT.Callback.OpenBltCallback;
import com.calvatia.androidnube.Common.OpenBLT.Callback.OpenBltProgressCallback;
import com.calvatia.androidnube.Common.OpenBLT.Contracts.OpenBltCallbackContract;
import com.calvatia.androidnube.Common.OpenBLT.Enums.OpenBltInterface;
import com.calvatia.androidnube.Common.OpenBLT.Enums.OutPutString;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Request.OpenBltRequest;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

import no.nordicsemi.android.ble.data.Data;

public class OpenBlt implements OpenBltCallbackContract {

    private static final String TAG = OpenBlt.class.getName();

    /**
     * Acts as a lock around readResult, which readOpenBLTResponse fills and bleRxCallback drains.
     */
    private Semaphore semaphoreRX = new Semaphore(1);
    private OpenBltInterface openBltInterface;
    private String path;
    /**
     * Most recent phrase matched in status text; reset to None when a finishing phrase arrives.
     */
    private OutPutString lastEvent;
    /**
     * Bytes received from the board and not yet handed to the native library.
     */
    private List<Byte> readResult;
    /**
     * Starts at 1 and grows by one per finishing phrase; only read in error logs.
     */
    private int updateIteration;
    /**
     * Phase whose counter scales the progress percentage: Erase uses eraseCount, anything else
     * uses programmingCount.
     */
    private OutPutString currentTask;
    /**
     * Count of erase messages seen so far; each new pass shifts progress by 50 points.
     */
    private int eraseCount;
    private int programmingCount;
    private int progress = 0;
    private OpenBltCallback openBltOperationCallback;
    private OpenBltProgressCallback progressCallback;
    /**
     * Consecutive error messages since the last percentage message.
     */
    private int errorCount =0;

    /**
     * Callbacks are registered here, so the library can report text before init starts flashing;
     * either callback may be null.
     */
    public OpenBlt(OpenBltInterface openBltInterface, String path, OpenBltProgressCallback progressCallback, OpenBltCallback openBltOperationCallback) {
        this.openBltInterface = openBltInterface;
        this.path = path;
        lastEvent = OutPutString.None;
        readResult = new ArrayList<>();
        updateIteration = 1;
        currentTask = lastEvent;
        eraseCount = 0;
        programmingCount = 0;
        this.openBltOperationCallback = openBltOperationCallback;
        this.progressCallback = progressCallback;
        registerCallbacks();
    }

    /**
     * Must follow construction; the read delegate is installed first so board replies are buffered
     * before flashing starts.
     */
    public void init() {
        NBProvider.shared().setReadDelegate(this::readOpenBLTResponse);
        // Passes the enum ordinal, so Network is 0 and Bluetooth 1; reordering the enum changes
        // the value sent.
        ApiC_SetIfaceType(openBltInterface.ordinal());
        // fileExisted copies the image from the assets firmware folder into the cache when it is
        // not already there.
        if (fileExisted(path)){
            // The library receives the absolute cache path, matching where fileExisted placed the
            // file.
            ApiC_SetFwPath(NBApplication.getAppContext().getCacheDir() + "/" + this.path);
            ApiC_BtStartTrigger();
        } else {
            Log.e(TAG,"Firmware file not found");
        }
    }

    /* LIBRARY SETUP
     - Register callbacks in the native library
     */

    void registerCallbacks(){
        // Ends by feeding a fixed message through the status parser; it contains none of the phase
        // phrases, so it is only logged.
        registerGuiCallback();
        registerBleRxCallback();
        registerBleTxCallback();
        registerBleRxCallback();
        checkOutPutString("Library loaded");
    }

    @Override
    public void registerGuiCallback(){
        ApiC_RegisterGuiCallback(str -> checkOutPutString(str));
    }

    @Override
    public void registerBleRxCallback(){
        ApiC_RegisterBleRxCallback(this::bleRxCallback);
    }

    @Override
    public void registerBleTxCallback(){
        ApiC_RegisterBleTxCallback((data, length) -> bleTxCallback(data, length));
    }

    /* WRITE DATA TO THE BOARD BLE */

    private synchronized void writeOnBLE(byte[] data, int length) {
        // synchronized so frames from concurrent calls are not interleaved. seg is the index of
        // the last chunk and mod the size of a partial tail: 300 bytes give seg=2, mod=44, so
        // chunks of 128, 128 and 44; 0 bytes make seg -1 and nothing is sent.
        int seg = length / 128;
        int mod = length % 128;
        // For an exact multiple such as 256, mod is 0 and seg drops from 2 to 1; without this,
        // copyOfRange would add a third chunk filled with zeros.
        if (mod == 0) seg = seg - 1;

        List<Byte> byteRequest = new ArrayList<>();
        for (int i = 0; i < length; i++){
            byteRequest.add(data[i]);
            List<Byte> res = Arrays.asList(new Byte[2]);
        }

        // Chunker
        List<byte[]> chunks = new ArrayList<>();
        for (int i = 0; i <= seg; i++){
            // Only the final chunk is shortened, and only when there is a partial tail.
            if (i == seg && mod > 0){
                chunks.add(Arrays.copyOfRange(data, (i * 128), (i*128)+mod));
            } else {
                chunks.add(Arrays.copyOfRange(data, (i * 128), (i*128)+128));
            }
        }

        // Each chunk goes out as its own OpenBltRequest with no success callback, with a 5 ms
        // pause between writes; an interruption is printed and sending continues.
        for (int i = 0; i < chunks.size(); i++){
            NBProvider.shared().getData(new OpenBltRequest(chunks.get(i)), (SuccessCallback) null);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /* READ MODBUS DATA FROM BLE */

    public void readOpenBLTResponse(byte[] data) {
        // Installed as NBProvider's read delegate by init; appends each received byte to
        // readResult under the semaphore and ignores null payloads.
        try {
            semaphoreRX.acquire();

            if (data != null){
                Log.i(TAG, "DataReceived = " + Utils.byteHexArrayToString(data));

                for (byte b : data) {
                    readResult.add(b);
                }
            }
            semaphoreRX.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // RX_BLT_EVENT -> Called by the native library
    boolean bleRxCallback(byte[] data, int length) {
        // Polled by the library for input. When bytes are buffered, it passes the first one
        // through ApiC_ChangeBleRxPointer, removes entries and returns true. With an empty buffer
        // it returns false, so the library sees no data.
        try {
            semaphoreRX.acquire();
            if (readResult.size() > 0){
                Log.i(TAG, "ChangeBleRxPointer -> data=" + "0x" + String.format("%02X", readResult.get(0)));
                // Change BleRx Pointer
                ApiC_ChangeBleRxPointer(readResult.get(0));

                for(int i = 0; i < length; i++){
                    readResult.remove(i);
                }
                semaphoreRX.release();
                return true;
            }

            semaphoreRX.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // TX_BLT_EVENT -> Called by the native library
    private int bleTxCallback(byte[] data, int length){
        // Returns length, reporting the whole frame as taken once writeOnBLE has handed every
        // chunk to NBProvider.
        Log.i(TAG, "bleTxCallback -> data=" + Utils.byteHexArrayToString(data));
        this.writeOnBLE(data, length);

        return length;
    }

    // TX_GUI_EVENT
    private void checkOutPutString(String s){
        // Each phrase found as a substring of the lowercased message is handled in enum order, so
        // one message can trigger several cases: "Finishing programming session..." matches
        // InitProcess before FinishProcess and raises programmingCount.
        Log.i(TAG, s);
        for ( OutPutString eo : OutPutString.values()) {
            if(s.toLowerCase().contains(eo.ToString())){
                Log.w(TAG, s);
                // Only phrases that start a phase change the counters and currentTask.
                switch (eo) {
                    case InitProcess:
                        programmingCount = programmingCount + 1;
                        currentTask = eo;
                        break;
                    case Erase:
                        eraseCount = eraseCount + 1;
                        currentTask = eo;
                        break;
                }
                switch (eo) {
                    case Error:
                        // A repeated error only adds a log line with the current iteration number.
                        if (lastEvent.equals(eo)) {
                            Log.e(TAG, "Event= " + eo + "Iterator= " + updateIteration);
                        }else {
                            lastEvent = eo;
                        }

                        // Reaching five errors in a row is only logged here.
                        if (errorCount == 5){
                            Log.e(TAG, "TOO MUCH ERRORS FORCED UPDATE STOP");
                        }
                        errorCount++;
                        break;

                    case Progress:

                        // Any percentage message resets the consecutive error count.
                        errorCount = 0;

                        // Strips percent signs, brackets and spaces, so "[ 40%]" becomes "40"; any
                        // other leftover text makes parseInt throw, and the message is skipped.
                        String res = s.replaceAll("%", "");
                        res = res.replaceAll("]", "");
                        res = res.replaceAll("\\[", "");
                        res = res.replaceAll(" ", "");

                        try
                        {
                            // Each pass is worth 50 points, computed as 50*count-50 plus half the
                            // percentage: the second programming pass at 40% gives 50+20=70, and
                            // the first erase pass at 40% gives 0+20=20.
                            int _p = (((50*((currentTask.equals(OutPutString.Erase)) ? eraseCount: programmingCount))-50))+(Integer.parseInt(res)/2);
                            // Stored one lower and incremented only when a listener exists, so the
                            // listener sees _p itself; values above 100 are not reported.
                            progress = _p-1;

                            if (progressCallback != null) {
                                ++progress;
                                if (progress <= 100) { progressCallback.progress(currentTask, progress); }
                            }

                        }
                        catch(NumberFormatException ex)
                        {
                            System.out.println("NumberFormatException: " + ex.getMessage());
                        }

                        break;
                }

            // A message matching several phrases leaves the last of them in enum order here,
            // unless FinishProcess resets it below.
            lastEvent = eo;
            // OpenBLT finished programming on receive this output
            if(eo.equals(OutPutString.FinishProcess)){
                // Any finishing phrase counts an iteration and clears lastEvent, but completion is
                // signalled only for the exact text checked next.
                updateIteration = updateIteration + 1;
                lastEvent = OutPutString.None;

                // Requires an exact, case-sensitive match; the buffer is cleared before completion
                // is reported so leftover board bytes are not fed into a later run.
                if (s.equals("Finishing programming session...")){
                    readResult.clear();
                    if (openBltOperationCallback != null) {
                        openBltOperationCallback.callback(true);
                    }
                }
            }
            }
        };
    }

    /* UTILS */

    private boolean fileExisted(String path) {
        // Looks in the app cache directory, the same location init passes to the library.
        File internalFile = new File(
                NBApplication.getAppContext().getCacheDir() + "/" + path);
        if (internalFile.exists()) {
            return true;
        }
        // Copy file from assets folder
        InputStream ins = null;
        try {
            // With no cache copy, the asset firmware/<path> is read whole into a buffer sized by
            // available() and written to the cache; any failure becomes a RuntimeException, so
            // this method never returns false.
            ins = NBApplication.getAppContext().getAssets().open("firmware/" + path);
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            FileOutputStream fos = new FileOutputStream(internalFile);
            fos.write(buffer);
            fos.close();
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public interface DataReceived {
        void callback(Data data);
    }

    // TX_BLT_EVENT
    public interface RegisterBleTx {
        /**
         * Implemented through bleTxCallback, which returns dlc unchanged.
         */
        int callback(byte[] data, int dlc);
    }

    // RX_BLT_EVENT
    public interface RegisterBleRx {
         /**
          * Implemented by bleRxCallback; true means a buffered byte was handed over.
          */
         boolean callback(byte[] data, int dlc);
    }

    // TX_GUI_EVENT
    public interface RegisterGui {
        /**
         * Receives status text that checkOutPutString parses.
         */
        void callback(String str);
    }

    public interface RegisterBleRxCount {
        int callback();
    }

    static {
        // Runs when the class initializes, so the native methods resolve before any constructor
        // registers callbacks.
        System.loadLibrary("openblt-lib");
    }

    /*
     * Set the path of the firmware to flash
     */
    public native void ApiC_SetFwPath(String path);

    /*
     * Set the connection interface type
     */
    public native void ApiC_SetIfaceType(int port);

    /*
     * Set the IP address
     */
    public native void ApiC_SetIpAddress(String ip);

    /*
     * Register the callback to use to receive messages to be sent over the communication channel
     */
    public native void ApiC_RegisterBleTxCallback(RegisterBleTx callback);

    /*
     * Register the callback to use to be notified of BLE messages received from the target device
     */
    public native void ApiC_RegisterBleRxCallback(RegisterBleRx callback);

    /*
     * Register the callback that reports the BLE rx count
     */
    public native void ApiC_RegisterBleRxCount(RegisterBleRxCount callback);

    /*
     * Register the callback to use to be notified of GUI messages
     */
    public native void ApiC_RegisterGuiCallback(RegisterGui callback);

    /*
     * Change the current BLE rx pointer
     */
    public native void ApiC_ChangeBleRxPointer(byte value);

    /*
     * Start flashing the firmware
     */
    public native void ApiC_BtStartTrigger();

}
