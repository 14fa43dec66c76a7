/*
 * Holds the media fields shared by image, short-video and voice items; -1 and null mean a value is
 * not set yet.
 */
package com.galtavik.happy.module.chat.content.adapter.model;

public class ImageItemModel extends ChatMessage {
    public String thumbnailUrl = null;
    public String imageUrl = null;
    public String localPath = null;
    public long duration = -1;
    private int progress = -1;
    public String remoteUrl = null;
    public String fileName = null;
    private String checksum = null;
}
