package co.weldania.core.types;

import co.weldania.core.dao.Message;

/**
 * Progress of a send or upload: a and b as given, c = the uploaded file's url, f = the message
 * being sent.
 */
public class j {
    public String a;
    public String b;
    public String c;
    public Message f;

    public j(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
