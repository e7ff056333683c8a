/*
 * Wraps a list of campaign rows with no paging counters. Each row repeats most detail fields plus
 * two ids, all as text except the picture list.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of campaigns.
 */
public class AllActivityBean {
    /**
     * Null until set, so callers looping over it must check for null first.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One campaign.
     */
    public static class RowsBean {
        /**
         * Ids are strings here, while ShopActivityModel.RowsBean keeps eventId as an int, so
         * matching the two needs a conversion.
         */
        private String eventId;
        private String activityTypeId;
        private String eventTitle;
        private String eventDetails;
        /**
         * Start and stop times are strings, so ordering them as text is only correct when both use
         * the same fixed format.
         */
        private String startingTime;
        private String stopTime;
        /**
         * Stored and returned by reference, not copied.
         */
        private List<String> pictureList;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getActivityTypeId() {
            return activityTypeId;
        }

        public void setActivityTypeId(String activityTypeId) {
            this.activityTypeId = activityTypeId;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public String getEventDetails() {
            return eventDetails;
        }

        public void setEventDetails(String eventDetails) {
            this.eventDetails = eventDetails;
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

        public List<String> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<String> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
