/*
 * Part of the stand-in for the app's XMPP backend (see XmppStandIn): a small XML element tree that
 * the stand-in reads stanzas into, edits, and writes back out when it answers or relays them.
 */
package com.mecoo.standin.xmpp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

final class El {
    final String name;
    final String ns;
    final Map<String, String> attrs = new LinkedHashMap<>();
    final List<Object> kids = new ArrayList<>();

    El(String name, String ns) {
        this.name = name;
        this.ns = ns == null ? "" : ns;
    }

    El(String name) {
        this(name, "");
    }

    /** Reads the element the parser stands on (a start tag) up to its end tag. */
    static El read(XmlPullParser p) throws Exception {
        El e = new El(p.getName(), p.getNamespace());
        for (int i = 0; i < p.getAttributeCount(); i++) {
            String n = p.getAttributeName(i);
            if ("http://www.w3.org/XML/1998/namespace".equals(p.getAttributeNamespace(i))) n = "xml:" + n;
            e.attrs.put(n, p.getAttributeValue(i));
        }
        while (true) {
            int ev = p.next();
            if (ev == XmlPullParser.START_TAG) e.kids.add(read(p));
            else if (ev == XmlPullParser.TEXT) e.kids.add(p.getText());
            else if (ev == XmlPullParser.END_TAG) return e;
            else if (ev == XmlPullParser.END_DOCUMENT) throw new java.io.EOFException();
        }
    }

    El attr(String k, String v) {
        if (v != null) attrs.put(k, v);
        return this;
    }

    String attr(String k) {
        return attrs.get(k);
    }

    El add(Object kid) {
        kids.add(kid);
        return this;
    }

    El child(String name) {
        for (Object k : kids) if (k instanceof El && ((El) k).name.equals(name)) return (El) k;
        return null;
    }

    El first() {
        for (Object k : kids) if (k instanceof El) return (El) k;
        return null;
    }

    String text() {
        StringBuilder sb = new StringBuilder();
        for (Object k : kids) if (k instanceof String) sb.append(k);
        return sb.toString();
    }

    /** Serializes the element; xmlns is written where it differs from the enclosing one. */
    String xml(String parentNs) {
        StringBuilder sb = new StringBuilder("<").append(name);
        String own = ns.isEmpty() ? parentNs : ns; // an empty namespace means "as the parent"
        if (!own.equals(parentNs)) sb.append(" xmlns='").append(esc(ns)).append('\'');
        for (Map.Entry<String, String> a : attrs.entrySet())
            sb.append(' ').append(a.getKey()).append("='").append(esc(a.getValue())).append('\'');
        if (kids.isEmpty()) return sb.append("/>").toString();
        sb.append('>');
        for (Object k : kids) sb.append(k instanceof El ? ((El) k).xml(own) : esc((String) k));
        return sb.append("</").append(name).append('>').toString();
    }

    /** A stanza as written on a jabber:client stream. */
    @Override
    public String toString() {
        return xml("jabber:client");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }
}
