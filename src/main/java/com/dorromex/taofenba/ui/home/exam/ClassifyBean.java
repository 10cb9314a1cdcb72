/*
 * Three-level category tree. Each top-level ClassifyBean has a name, a selection state, and
 * ChildrenBeanX children, and each of those holds ChildrenBean leaves that carry an id and a name.
 */
package com.dorromex.taofenba.ui.home.exam;

import java.util.List;

/**
 * 分类：一级分类，下有二级分类，二级下有三级分类
 */
public class ClassifyBean {

    private String name;
    /**
     * Only the top level has a state; the two lower levels carry no selection flag.
     */
    private int state;// 1 选中
    /**
     * Unset child lists stay null rather than empty at both levels.
     */
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Second level: a name and its leaves, with no id.
     */
    public static class ChildrenBeanX {

        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Third level, and the only one of the three that has an id.
         */
        public static class ChildrenBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
