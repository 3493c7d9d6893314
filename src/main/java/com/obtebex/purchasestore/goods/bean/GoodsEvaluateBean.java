/*
 * Holds rating data for goods: one favorableRate string and a MapBean of three string counts or
 * rates. Every value is kept as text and nothing is computed here, so any arithmetic needs parsing
 * first. Missing values stay null.
 */
package com.obtebex.purchasestore.goods.bean;

public class GoodsEvaluateBean {

    /**
     * A String, so a caller must parse it before comparing or calculating; null when absent.
     */
    private String favorableRate;
    private MapBean map;

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Groups three string values under the names shown; the class does not compute totals or check
     * that they add up.
     */
    public static class MapBean {

        private String oneAndTwo;
        private String fiveAndFour;
        private String three;

        public String getOneAndTwo() {
            return oneAndTwo;
        }

        public void setOneAndTwo(String oneAndTwo) {
            this.oneAndTwo = oneAndTwo;
        }

        public String getFiveAndFour() {
            return fiveAndFour;
        }

        public void setFiveAndFour(String fiveAndFour) {
            this.fiveAndFour = fiveAndFour;
        }

        public String getThree() {
            return three;
        }

        public void setThree(String three) {
            this.three = three;
        }
    }
}
