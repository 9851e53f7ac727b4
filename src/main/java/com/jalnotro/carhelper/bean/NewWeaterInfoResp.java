/*
 * Holds one weather response as a current-conditions object plus a list of forecast entries. Both
 * are plain getter/setter beans that some other code fills, for example a deserializer. Future and
 * Now are non-static inner classes, so each instance is tied to an enclosing NewWeaterInfoResp.
 * toString walks the forecast list through Future.toString. All text values, temperatures
 * included, stay Strings; nothing here parses, validates or sorts them.
 */
package com.jalnotro.carhelper.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Future and Now also declare Serializable. Because they are inner classes, serializing either one
 * also writes its enclosing NewWeaterInfoResp through the hidden outer reference.
 */
public class NewWeaterInfoResp extends BaseResp implements Serializable{
    /**
     * Null until setFuture runs, so code that iterates it must check for null first. Entries keep
     * the order the setter received; nothing sorts them by date or id.
     */
    private ArrayList<Future> future;
    /**
     * Null until setNow is called; toString then prints "now=null" rather than throwing.
     */
    private Now now;

    public ArrayList<Future> getFuture() {
        return future;
    }

    public Now getNow() {
        return now;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up here and in
     * toString.
     */
    public void setFuture(ArrayList<Future> future) {
        this.future = future;
    }

    public void setNow(Now now) {
        this.now = now;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null now or future prints as null. The list
        // prints as [Future{...}, Future{...}] using each entry's toString. Now has no toString of
        // its own, so it prints through Object.toString as its class name and a hash code.
        return "NewWeaterInfoResp{" +
                "now=" + now +
                ", future=" + future +
                '}';
    }

    /**
     * Being an inner rather than a static class, a Future can only be created from an outer
     * instance, as in resp.new Future().
     */
    public class Future implements Serializable{
        private String date;
        private String fa;
        private String fb;
        /**
         * id and wid are ints, so a value that is never set reads as 0, indistinguishable from a
         * real 0. The String fields read as null instead.
         */
        private int id;
        /**
         * Kept as text, so any arithmetic or range check needs parsing first. Under
         * String.compareTo, "9" sorts after "10".
         */
        private String temperature;
        private String weather;
        private String week;
        private int wid;
        private String wind;

        public String getDate() {
            return date;
        }

        public String getFa() {
            return fa;
        }

        public String getFb() {
            return fb;
        }

        public int getId() {
            return id;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeek() {
            return week;
        }

        public int getWid() {
            return wid;
        }

        public String getWind() {
            return wind;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFa(String fa) {
            this.fa = fa;
        }

        public void setFb(String fb) {
            this.fb = fb;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        @Override
        public String toString() {
            // Lists the fields in a different order from their declarations. Each String is
            // wrapped in single quotes, so a null field shows as 'null'.
            return "Future{" +
                    "id=" + id +
                    ", wind='" + wind + '\'' +
                    ", wid=" + wid +
                    ", weather='" + weather + '\'' +
                    ", fa='" + fa + '\'' +
                    ", date='" + date + '\'' +
                    ", fb='" + fb + '\'' +
                    ", week='" + week + '\'' +
                    ", temperature='" + temperature + '\'' +
                    '}';
        }
    }

    /**
     * Unlike Future, Now does not override toString, which is why the outer toString shows it only
     * as a class name and hash. Adding an override here changes that output.
     */
    public class Now implements Serializable{
        private String area;
        private String areaId;
        private String comfortIndex;
        private String dressingAdvice;
        private String dressingIndex;
        private String dryingIndex;
        private String exerciseIndex;
        private String fa;
        private String fb;
        private String humidity;
        /**
         * Like Future.id, an int that stays 0 when never set.
         */
        private int id;
        /**
         * temp and temperature are separate fields with separate setters. Nothing keeps them in
         * step, so read the one the source actually fills.
         */
        private String temp;
        private String temperature;
        private String travelIndex;
        /**
         * Raw text that is never parsed into a date here. Comparing two responses by freshness
         * needs parsing first.
         */
        private String updateTime;
        private String uvIndex;
        private String washIndex;
        private String weather;
        private String week;
        private String wind;
        private String windDirection;
        private String windStrength;


        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getComfortIndex() {
            return comfortIndex;
        }

        public String getDressingAdvice() {
            return dressingAdvice;
        }

        public String getDressingIndex() {
            return dressingIndex;
        }

        public String getDryingIndex() {
            return dryingIndex;
        }

        public String getExerciseIndex() {
            return exerciseIndex;
        }

        public String getFa() {
            return fa;
        }

        public String getFb() {
            return fb;
        }

        public String getHumidity() {
            return humidity;
        }

        public int getId() {
            return id;
        }

        public String getTemp() {
            return temp;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getTravelIndex() {
            return travelIndex;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getWashIndex() {
            return washIndex;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeek() {
            return week;
        }

        public String getWind() {
            return wind;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindStrength() {
            return windStrength;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setComfortIndex(String comfortIndex) {
            this.comfortIndex = comfortIndex;
        }

        public void setDressingAdvice(String dressingAdvice) {
            this.dressingAdvice = dressingAdvice;
        }

        public void setDressingIndex(String dressingIndex) {
            this.dressingIndex = dressingIndex;
        }

        public void setDryingIndex(String dryingIndex) {
            this.dryingIndex = dryingIndex;
        }

        public void setExerciseIndex(String exerciseIndex) {
            this.exerciseIndex = exerciseIndex;
        }

        public void setFa(String fa) {
            this.fa = fa;
        }

        public void setFb(String fb) {
            this.fb = fb;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setTravelIndex(String travelIndex) {
            this.travelIndex = travelIndex;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public void setWashIndex(String washIndex) {
            this.washIndex = washIndex;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setWindStrength(String windStrength) {
            this.windStrength = windStrength;
        }
    }
}
