/*
 * Nests tasks in two levels: the response holds one ListBean per prop, and each ListBean holds the
 * TaskListBean tasks that give that prop. Each task repeats the prop's id and name, so a task can
 * be shown without its group. No field has a setter.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The tasks of one kind (novice, daily, weekly), grouped by the prop they give.
 */
public class NewTaskResponse implements Serializable {
    /**
     * Sits at the top level, once for every group, while userPropNum is kept per group.
     */
    private int userPropMaxNum;
    private List<ListBean> list;

    public int getUserPropMaxNum() {
        return userPropMaxNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One prop with its icon, the user's count of it and the tasks that reward it.
     */
    public static class ListBean implements Serializable {
        private int propId;
        private String propName;
        private String propIconUrl;
        /**
         * An int per group; this class does not derive it from the tasks.
         */
        private int unreceived;
        private int userPropNum;
        /**
         * Returned as held, so a group without tasks may give null.
         */
        private List<TaskListBean> taskList;

        public int getPropId() {
            return propId;
        }

        public String getPropName() {
            return propName;
        }

        public String getPropIconUrl() {
            return propIconUrl;
        }

        public int getUnreceived() {
            return unreceived;
        }

        public int getUserPropNum() {
            return userPropNum;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * One task: its text, icon, the prop and experience it gives, and how often it was done.
         */
        public static class TaskListBean implements Serializable {
            private int taskId;
            private String content;
            private String iconUrl;
            /**
             * Duplicates the enclosing group's propId, and nothing here checks that the two match.
             */
            private int propId;
            private String propName;
            /**
             * Experience tied to the task, kept apart from the prop reward.
             */
            private int exp;
            /**
             * An int count of completions; no target count is carried in this class.
             */
            private int finishTimes;
            /**
             * A String whose meaning this class does not fix.
             */
            private String view;

            public int getTaskId() {
                return taskId;
            }

            public String getContent() {
                return content;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getPropId() {
                return propId;
            }

            public String getPropName() {
                return propName;
            }

            public int getExp() {
                return exp;
            }

            public int getFinishTimes() {
                return finishTimes;
            }

            public String getView() {
                return view;
            }
        }
    }

}
