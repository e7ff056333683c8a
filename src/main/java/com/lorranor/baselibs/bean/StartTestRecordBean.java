/*
 * Wraps a list of test records, each a testInfo whose six values are all strings. The list is a
 * public field as well as a getter/setter pair, so it can be replaced or mutated directly. It is
 * null until something assigns it.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

public class StartTestRecordBean {
    public List<testInfo> testInfos;

    public List<testInfo> getTestInfos() {
        return testInfos;
    }

    public void setTestInfos(List<testInfo> testInfos) {
        this.testInfos = testInfos;
    }

    /**
     * Package-private and static, so code outside this package can hold the list but cannot name
     * its element type or call that type's getters without reflection.
     */
    static class testInfo{

        private String linkedid;
        private String msstamp;
        private String testid;
        private String testtem;
        private String testtime;
        private String testtyrepress;

        public String getLinkedid() {
            return linkedid;
        }

        public void setLinkedid(String linkedid) {
            this.linkedid = linkedid;
        }

        public String getMsstamp() {
            return msstamp;
        }

        public void setMsstamp(String msstamp) {
            this.msstamp = msstamp;
        }

        public String getTestid() {
            return testid;
        }

        public void setTestid(String testid) {
            this.testid = testid;
        }

        public String getTesttem() {
            return testtem;
        }

        public void setTesttem(String testtem) {
            this.testtem = testtem;
        }

        public String getTesttime() {
            return testtime;
        }

        public void setTesttime(String testtime) {
            this.testtime = testtime;
        }

        public String getTesttyrepress() {
            return testtyrepress;
        }

        public void setTesttyrepress(String testtyrepress) {
            this.testtyrepress = testtyrepress;
        }
    }
}
