/*
 * Three-level area tree. DatasBean holds an AreaCode, an AreaName and ChildrenBeanX children, and
 * each ChildrenBeanX holds the same pair with ChildrenBean children. Only the deepest level,
 * ChildrenBean, adds an AreaCoord string, and it has no children of its own.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 省市区 */
public class IndexLocationInfo implements Serializable {
    public static class DatasBean implements Serializable {
        private String AreaCode;
        private String AreaName;
        private List<ChildrenBeanX> Children;
        public String getAreaCode() { return AreaCode; }
        public String getAreaName() { return AreaName; }
        public List<ChildrenBeanX> getChildren() { return Children; }
        /**
         * Repeats the outer level's field names one level down.
         */
        public static class ChildrenBeanX implements Serializable {
            private String AreaCode;
            private String AreaName;
            private List<ChildrenBean> Children;
            public String getAreaCode() { return AreaCode; }
            public String getAreaName() { return AreaName; }
            public List<ChildrenBean> getChildren() { return Children; }
            public static class ChildrenBean implements Serializable {
                private String AreaCode;
                private String AreaName;
                /**
                 * AreaCoord is kept as one String, so any parsing into separate numbers happens
                 * outside this class.
                 */
                private String AreaCoord;
                public String getAreaCode() { return AreaCode; }
                public String getAreaName() { return AreaName; }
                public String getAreaCoord() { return AreaCoord; }
            }
        }
    }
}
