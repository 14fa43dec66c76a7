/*
 * Holds the media fields shared by image, short-video and voice items (local file and remote url of
 * the media and of its thumbnail); -1 and null mean a value is
 * not set yet.
 */
package com.galtavik.happy.module.chat.content.adapter.model;

public class ImageItemModel extends ChatMessage {
    public String thumbnailUrl = null;
    /** Local file of the thumbnail, null until there is one. */
    public String thumbnailPath = null;
    /** Local file of the media (image, video or audio), null until there is one. */
    public String resourcePath = null;
    /** Remote address of the media. */
    public String resourceUrl = null;
    public long duration = -1;
    private int progress = -1;
    public String remoteUrl = null;
    public String fileName = null;
    private String checksum = null;
}
