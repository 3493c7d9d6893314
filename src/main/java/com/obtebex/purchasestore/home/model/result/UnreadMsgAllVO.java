/*
 * Wraps the per-team unread totals as a list rather than a map. Finding one team's count means
 * scanning the entries for a matching teamId.
 */
package com.obtebex.purchasestore.home.model.result;

import java.util.List;

/**
 * Unread totals from msg/queryTotal, one entry per team.
 */
public class UnreadMsgAllVO {

    public static class DataBean {
        private List<MessageAndTaskTeamTotalVOSBean> messageAndTaskTeamTotalVOS;

        public List<MessageAndTaskTeamTotalVOSBean> getMessageAndTaskTeamTotalVOS() {
            return messageAndTaskTeamTotalVOS;
        }

        public static class MessageAndTaskTeamTotalVOSBean {
            private String teamId;
            /**
             * purchaseTotal is an int, so an entry without a value reads 0 rather than null.
             */
            private int purchaseTotal;

            public String getTeamId() {
                return teamId;
            }

            public int getPurchaseTotal() {
                return purchaseTotal;
            }
        }
    }
}
