/*
 * Wraps a list of a shop's promotions. Each row has an int id, text times, a text approval status,
 * a refusal reason and a picture list.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of a shop's promotions.
 */
public class ShopActivityModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One promotion: approvalStatus "0" waits, "1" approved.
     */
    public static class RowsBean {
        /**
         * An int here, while AllActivityBean.RowsBean keeps eventId as a string.
         */
        private int eventId;
        private String eventTitle;
        /**
         * Times are text, so ordering them as strings only works when both share one fixed format.
         */
        private String startingTime;
        private String stopTime;
        /**
         * A string, so compare it with equals("1"), not with ==. Any value other than the two
         * listed codes falls through such checks.
         */
        private String approvalStatus;
        /**
         * Read-only here, like approvalStatus, since only getters are declared for both.
         */
        private String groundsRefusal;
        private List<String> pictureList;

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public String getStartingTime() {
            return startingTime;
        }

        public void setStartingTime(String startingTime) {
            this.startingTime = startingTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public String getGroundsRefusal() {
            return groundsRefusal;
        }

        public List<String> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<String> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
