package com.galtavik.rtc;

public final class ConnectionStats {
    public long startTime;
    public long endTime;
    public VideoStats video;
    public AudioStats audio;

    public static final class AudioStats {
        public long bytes;
        public String codec;
    }

    public static final class VideoStats {
        public long bytes;
        public int width;
        public int height;
        public String codec;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // If endTime equals startTime, the elapsed time is taken as 1 ms so the divisions below stay defined.
        // bytes*1000/ms gives bytes per second, and /128 is *8/1024, giving kilobits. Example:
        // 256000 bytes over 2000 ms is 128000 B/s, which is 1000 kbps.
        long elapsedMs = (endTime == startTime) ? 1L : (endTime - startTime);
        if (video != null) {
            builder.append(String.format("VIDEO %s %d * %d %d kbps ", video.codec,
                    video.width, video.height,
                    video.bytes * 1000L / elapsedMs / 128L));
        }
        if (audio != null) {
            builder.append(String.format("AUDIO %s %d kbps", audio.codec,
                    audio.bytes * 1000L / elapsedMs / 128L));
        }
        return builder.toString();
    }
}
