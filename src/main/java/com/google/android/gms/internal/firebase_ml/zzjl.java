/*
 * Runs on-device barcode detection through the Play services vision BarcodeDetector and logs one
 * usage event for each detection attempt, whether it succeeds or fails. zzgd must be called before
 * detection: it builds the detector once, using the format bitmask from the options. Detection
 * that enters through zza(zzig) throws if the detector is missing or not operational. Otherwise it
 * converts each found barcode into an a_2. Each attempt hands a lazily built event to zzxs, which
 * records latency, the error code, the requested formats and the static flag zzym. release clears
 * the detector and sets zzym back to true.
 */
package com.google.android.gms.internal.firebase_ml;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.a.a.a_2;
import com.google.firebase.ml.a.a.b_2;
import com.google.firebase.ml.common.FirebaseMLException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class zzjl implements zzid, zzin {
    /**
     * Static, so every instance shares this flag; release sets it to true and a successful
     * detection sets it to false.
     */
    private static boolean zzym = true;
    private final Context zzaa;
    private final b_2 zzaar;
    private final zzil zzxs;
    private zzjv zzaat = new zzjv();
    private BarcodeDetector zzaas;

    public zzjl(
            FirebaseApp firebaseApp,
            b_2 options) {
        Preconditions.checkNotNull(firebaseApp, "FirebaseApp can not be null");
        Preconditions.checkNotNull(
                options, "FirebaseVisionBarcodeDetectorOptions can not be null");
        this.zzaa = firebaseApp.getApplicationContext();
        this.zzaar = options;
        this.zzxs = zzil.zza(firebaseApp, 1);
    }

    @Override
    public synchronized void zzgd() {
        // Built only once; repeated calls keep the existing detector until release sets it back to
        // null.
        if (zzaas == null) {
            zzaas =
                    new BarcodeDetector.Builder(zzaa).setBarcodeFormats(zzaar.a).build();
        }
    }

    @Override
    public synchronized void release() {
        if (zzaas != null) {
            zzaas.release();
            zzaas = null;
        }

        zzym = true;
    }

    private synchronized List<a_2> zza(
            zzka detectionRequest)
            throws FirebaseMLException {
        // Taken before the checks, so failure events also report how long the attempt took.
        long detectorStartTime = SystemClock.elapsedRealtime();
        if (zzaas == null) {
            // Passing null for the barcodes means the event gets no format or value-type lists.
            zza(zzhb.UNKNOWN_ERROR, detectorStartTime, detectionRequest, null);
            throw new FirebaseMLException(
                    "Model source is unavailable. Please load the model resource first.",
                    13);
        }
        if (!zzaas.isOperational()) {
            zza(zzhb.MODEL_NOT_DOWNLOADED, detectorStartTime, detectionRequest, null);
            throw new FirebaseMLException(
                    "Waiting for the barcode detection model to be downloaded. Please wait.",
                    14);
        }

        zzaat.zzb(detectionRequest);

        // Pass the frame to the underlying detector for barcode detection.
        SparseArray<Barcode> barcodeArray = zzaas.detect(detectionRequest.zzabv);
        // Iterate through all barcodes found in this frame.
        List<a_2> result = new ArrayList<>();
        // SparseArray is read by position through keyAt, and null entries are skipped, so the
        // result may hold fewer items than barcodeArray.size().
        for (int i = 0; i < barcodeArray.size(); ++i) {
            Barcode barcode = barcodeArray.get(barcodeArray.keyAt(i));
            if (barcode != null) {
                result.add(new a_2(barcode));
            }
        }

        zza(zzhb.NO_ERROR, detectorStartTime, detectionRequest, result);
        zzym = false;
        return result;
    }

    private final void zza(
            zzhb errorCode,
            long detectorStartTime,
            zzka detectionRequest,
            List<a_2> detectedBarcodes) {
        zzim eventSupplier =
                () -> {
                    // Computed when zzxs invokes the supplier, not when zza returns, so the
                    // reported latency covers the time up to that call.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - detectorStartTime;
                    zzgu.zzu.zzc eventBuilder =
                            zzgu.zzu.zzfe().zzc(
                                    zzgu.zzs.zzfa()
                                            .zzi(elapsedRealtime)
                                            .zzc(errorCode)
                                            .zzp(zzym)
                                            .zzq(true)
                                            .zzr(true));
                    b_2 options1 = zzaar;
                    List<zzkz> formats = new ArrayList<>();
                    // A mask of 0 reports every known format; otherwise, for example, mask 5
                    // matches the entries whose keys share bit 1 or bit 4.
                    if (options1.a == 0) {
                        formats.addAll(b_2.b.values());
                    } else {
                        for (Map.Entry<Integer, zzkz> entry : b_2.b.entrySet()) {
                            if ((options1.a & entry.getKey()) != 0) {
                                formats.add(entry.getValue());
                            }
                        }
                    }
                    zzgu.zzu.zzc barcodeEvent = eventBuilder.zzb((zzkq.zza) ((zzmm) zzkq.zza.zzie()
                            .zzr(formats)
                            .zzjx()))
                            .zzb(zzjw.zzc(detectionRequest));

                    if (detectedBarcodes != null) {
                        List<zzgu.zzu.zza> barcodeFormats = new ArrayList<>();
                        List<zzgu.zzu.zzb> valueTypes = new ArrayList<>();
                        for (a_2 detectedBarcode :
                                detectedBarcodes) {
                            Map<Integer, zzgu.zzu.zza> map = a_2.a;
                            // For example, format 8192 is looked up as -1 and becomes
                            // FORMAT_UNKNOWN unless the map has that key.
                            int format = detectedBarcode.c.format;
                            // Out-of-range and zero formats are looked up as unknown.
                            zzgu.zzu.zza type = map.get(format > 4096 || format == 0 ? -1 : format);
                            if (type == null) {
                                type = zzgu.zzu.zza.FORMAT_UNKNOWN;
                            }
                            barcodeFormats.add(type);
                            // A value format with no entry in a_2.b is logged as TYPE_UNKNOWN.
                            zzgu.zzu.zzb type2 = a_2.b.get(detectedBarcode.c.valueFormat);
                            if (type2 == null) {
                                type2 = zzgu.zzu.zzb.TYPE_UNKNOWN;
                            }
                            valueTypes.add(type2);
                        }
                        barcodeEvent.zzk(barcodeFormats).zzl(valueTypes);
                    }

                    return zzgu.zzq.zzew().zzb(barcodeEvent);
                };

        // The supplier is only handed over here; when or whether it runs is up to zzxs.
        zzxs.zza(eventSupplier, zzhe.ON_DEVICE_BARCODE_DETECT);
    }

    @Override
    public final Object zza(zzig request) throws FirebaseMLException {
        // The request must be a zzka; any other zzig fails the cast.
        return zza((zzka) request);
    }

    @Override
    public final zzin zzfz() {
        return this;
    }
}
