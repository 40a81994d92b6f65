/*
 * Serializable container for a user's coin count, a list of UserFruit rows and one ExchangeInfo
 * object, each behind a plain getter and setter. Because both nested types are inner classes,
 * under Java serialization writing a nested object also writes its enclosing container.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

public class UserFruitInfo implements Serializable {
    /**
     * Stored by reference and null until setUserFruit is called; getUserFruit returns that same
     * list.
     */
    private List<UserFruit> userFruit;
    private ExchangeInfo exchange;
    /**
     * Independent of the exchange totals; nothing here keeps userCoin and totalExchangeCoin in
     * step.
     */
    private int userCoin;

    public List<UserFruit> getUserFruit() {
        return userFruit;
    }

    public void setUserFruit(List<UserFruit> userFruit) {
        this.userFruit = userFruit;
    }

    public ExchangeInfo getExchange() {
        return exchange;
    }

    public void setExchange(ExchangeInfo exchange) {
        this.exchange = exchange;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    /**
     * Non-static inner class: it needs an enclosing UserFruitInfo instance and implements
     * Serializable itself.
     */
    public class ExchangeInfo implements Serializable {
        /**
         * Three independent ints; totalExchangeCoin is not computed from the two counts in this
         * class.
         */
        private int lemonCount;
        private int superLemonCount;
        private int totalExchangeCoin;

        public int getLemonCount() {
            return lemonCount;
        }

        public void setLemonCount(int lemonCount) {
            this.lemonCount = lemonCount;
        }

        public int getSuperLemonCount() {
            return superLemonCount;
        }

        public void setSuperLemonCount(int superLemonCount) {
            this.superLemonCount = superLemonCount;
        }

        public int getTotalExchangeCoin() {
            return totalExchangeCoin;
        }

        public void setTotalExchangeCoin(int totalExchangeCoin) {
            this.totalExchangeCoin = totalExchangeCoin;
        }
    }

    /**
     * Also a non-static inner class that implements Serializable itself.
     */
    public class UserFruit implements Serializable {
        /**
         * propId and userPropId are two separate ids, and number is a plain int with no lower
         * bound check.
         */
        private int propId;
        private int number;
        private int userPropId;

        public int getPropId() {
            return propId;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getUserPropId() {
            return userPropId;
        }

        public void setUserPropId(int userPropId) {
            this.userPropId = userPropId;
        }
    }
}
