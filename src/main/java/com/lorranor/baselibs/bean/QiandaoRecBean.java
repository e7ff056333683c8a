/*
 * Wraps a list of check-ins. Each row keeps the time, name and source as strings.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of check-in records.
 */
public class QiandaoRecBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One check-in.
     */
    public static class RowsBean {
        /**
         * markTime and source have only getters here, and name alone has a setter.
         */
        private String markTime;
        private String name;
        private String source;

        public String getMarkTime() {
            return markTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSource() {
            return source;
        }
    }
}
