/*
 * Response holding the user's own messages, each entry with a serial id, body text and creation
 * time as strings.
 */
package com.jalnotro.carhelper.bean;

import java.util.ArrayList;

public class OwnMessageResp extends BaseResp {
    private ArrayList<OwnMessage> message;

    public ArrayList<OwnMessage> getMessage() {
        return message;
    }

    /**
     * Unlike the nested items in the other responses, this one does not implement Serializable.
     */
    public static class OwnMessage {
        private String noticeBulletinSn;
        private String content;
        private String createTime;

        public String getNoticeBulletinSn() {
            return noticeBulletinSn;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
