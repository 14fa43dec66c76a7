package co.weldania.core.handlers;

import co.weldania.core.types.j;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.LBESlotRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import org.jivesoftware.smackx.httpfileupload.element.Slot;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Uploads files over XEP-0363: asks the upload service for a slot, PUTs the file to the slot's
 * put url and hands back the get url (as j.c).
 */
public class UploadHandler {

    private final OkHttpClient client = new OkHttpClient();

    public Observable<j> uploadFile2(final File file, final co.weldania.core.d.a_2 listener, final String contentType) {
        return Observable.create(new ObservableOnSubscribe<j>() {
            @Override
            public void subscribe(ObservableEmitter<j> emitter) throws Exception {
                String type = contentType != null ? contentType : URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) {
                    type = "application/octet-stream";
                }
                LBESlotRequest request = new LBESlotRequest(
                        JidCreate.domainBareFrom(XMPPManager.shared().serviceName(XMPPManager.UPLOAD_SERVICE)),
                        file.getName(), file.length(), type);
                Slot slot = XMPPManager.shared().getConnection().createStanzaCollectorAndSend(request).nextResultOrThrow();

                Request.Builder put = new Request.Builder().url(slot.getPutUrl())
                        .put(new ProgressBody(file, MediaType.parse(type), listener));
                for (Map.Entry<String, String> header : slot.getHeaders().entrySet()) {
                    put.header(header.getKey(), header.getValue());
                }
                Response response = client.newCall(put.build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("upload failed: HTTP " + response.code());
                    }
                } finally {
                    response.close();
                }
                j result = new j(file.getName(), type);
                result.c = slot.getGetUrl().toString();
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /** The file as a request body, telling the listener how much has gone out. */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final co.weldania.core.d.a_2 listener;

        ProgressBody(File file, MediaType type, co.weldania.core.d.a_2 listener) {
            this.file = file;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    sent += read;
                    if (listener != null) {
                        listener.a(sent, total);
                    }
                }
            } finally {
                in.close();
            }
        }
    }
}
