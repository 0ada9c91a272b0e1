/*
 * Models a weekly usage report: a list of App records plus a Chart holding the week's total in
 * milliseconds, a float average in hours, preformatted strings and a list of WeekData points.
 * Chart splits the total into hours and minutes using double arithmetic and then truncates by
 * casting, while getDurationTrueMinute uses long division. WeekData keeps its duration in hours as
 * a double, and its getDuration and getDurationTrueMinute both return that hour value unchanged.
 */
package com.ellerix.talvivex.main.bean;

import java.util.List;

public class WeeklyReportBean {
    List<App> app_list;
    Chart chart;

    public WeeklyReportBean() {
    }

    public WeeklyReportBean(List<App> appList, Chart chart) {
        this.app_list = appList;
        this.chart = chart;
    }

    public List<App> getApp_list() {
        return app_list;
    }

    public void setApp_list(List<App> appList) {
        this.app_list = appList;
    }

    public Chart getChart() {
        return chart;
    }

    public void setChart(Chart chart) {
        this.chart = chart;
    }

    public static class Chart {
        long duration_total;
        float week_average_hour;

        public String getWeek_average_str() {
            return week_average_str;
        }

        public void setWeek_average_str(String week_average_str) {
            this.week_average_str = week_average_str;
        }

        String week_average_str;
        String duration_total_str;
        List<WeekData> week_data;

        public float getWeek_average_hour() {
            return week_average_hour;
        }

        public void setWeek_average_hour(float week_average_hour) {
            this.week_average_hour = week_average_hour;
        }

        public long getDuration_total() {
            return duration_total;
        }

        public void setDuration_total(long duration_total) {
            this.duration_total = duration_total;
        }

        public List<WeekData> getWeek_data() {
            return week_data;
        }

        public void setWeek_data(List<WeekData> week_data) {
            this.week_data = week_data;
        }

        public String getDuration_total_str() {
            return duration_total_str;
        }

        public void setDuration_total_str(String durationTotalStr) {
            this.duration_total_str = durationTotalStr;
        }

        /**
         * Divides in double and then casts, which truncates: 5,430,000 ms is about 1.508 h and
         * returns 1.
         */
        public int getDurationTotalHour() {
            return (int) (duration_total / 1000.0 / 60 / 60);
        }

        /**
         * Takes minutes modulo 60 as a double, and the cast then drops the fraction: 5,430,000 ms
         * is 90.5 min, which leaves 30.5 after the modulo and returns 30.
         */
        public int getDurationTotalMinute() {
            return (int) (duration_total / 1000.0 / 60 % 60);
        }

        /**
         * Long division truncates at each step: 5,430,000 ms gives 5,430 s, then 90 min, which is
         * returned.
         */
        public int getDurationTrueMinute() {
            return  (int) (duration_total / 1000 / 60);
        }

        public static class WeekData {
            String date;
            String duration_str;

            public WeekData() {
            }

            /**
             * The int duration goes into duration_hour, so callers pass it in hours. duration_str
             * is left null.
             */
            public WeekData(String date, int duration, int week) {
                this.date = date;
                this.duration_hour = duration;
                this.week = week;
            }

            int week;
            double duration_hour;

            public String getDuration_str() {
                return duration_str;
            }

            public void setDuration_str(String durationStr) {
                this.duration_str = durationStr;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public double getDuration() {
                return duration_hour;
            }

            public void setDuration(double duration) {
                this.duration_hour = duration;
            }

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }
            /**
             * Converts the fractional part of the hours to minutes: 1.75 h gives 105 min, and 105
             * % 60 = 45.
             */
            public int getDurationMinute() {
                return (int) (duration_hour * 60 % 60);
            }
            /**
             * Returns the stored hour value as is, the same value as getDuration.
             */
            public double getDurationTrueMinute() {
                return duration_hour;
            }
        }
    }
}
