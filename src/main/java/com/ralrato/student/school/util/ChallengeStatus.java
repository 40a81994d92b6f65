/*
 * Challenge states, each tied to a fixed integer code from 0 to 4, which getCode returns.
 */
package com.ralrato.student.school.util;

public enum  ChallengeStatus {

    ToChallenge(0),//挑战
    ChallengeRecord(1),//查看结果
    ReChallenge(2),//再次挑战,
    ChallengeNO(3),//即将开放
    ChallengeSuccess(4);//闯关成功

    private final int code;

    ChallengeStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
