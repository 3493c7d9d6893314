// Stand-in for RongCloud IMLib 5 (io.rong.message.FileMessage), own code.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MediaMessageContent {
    private String name;
    private long size;
    /**
     * Only a setter here, while the SDK's FileMessage also offers getType().
     */
    private String type;

    public static FileMessage obtain(Uri localUrl) {
        FileMessage message = new FileMessage();
        message.setLocalPath(localUrl);
        return message;
    }

    /** The file's URL is its media URL. */
    public void setFileUrl(Uri fileUrl) {
        setMediaUrl(fileUrl);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
