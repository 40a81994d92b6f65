/*
 * Describes the reading-training categories as a full response. Because it extends BaseBean with
 * RetobjBean as the type argument, the payload is BaseBean's retobj. That payload holds two lists:
 * gradeList for the left-hand grade list and typeList for the tabs.
 */
package com.ralrato.student.school.entity.response;

import com.ralrato.reader.base.bean.BaseBean;

import java.util.List;

/**
 * 阅读训练的分类: the whole answer of /v2/shortEssay/getShortEssayTypeList, with the grades of the
 * left list and the reading types of the tabs.
 */
public class ReadingComprehensionTypeBean extends BaseBean<ReadingComprehensionTypeBean.RetobjBean> {

    public static class RetobjBean {
        private List<GradeListBean> gradeList;
        private List<TypeListBean> typeList;

        public List<GradeListBean> getGradeList() {
            return gradeList;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public static class GradeListBean {
            private int grade;

            public int getGrade() {
                return grade;
            }
        }

        /**
         * One tab: type is the int code and typeName is the label shown for it.
         */
        public static class TypeListBean {
            private int type;
            private String typeName;

            public int getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
