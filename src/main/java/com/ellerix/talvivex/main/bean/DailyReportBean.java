/*
 * Models a daily usage report: a list of App records plus a Chart with the day's total in
 * milliseconds, its preformatted string and per-hour DailyData points. Chart splits the total into
 * whole hours and leftover minutes by long division, which truncates, unlike App, which rounds.
 * AppTop is a nested pair of name and duration that splits the same truncating way, and no field
 * in this class holds one.
 */
package com.ellerix.talvivex.main.bean;

import java.util.List;

public final class DailyReportBean {
    List<App> app_list;
    Chart chart;

    public DailyReportBean() {
    }

    public DailyReportBean(List<App> appList, Chart chart) {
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

    public static final class Chart {
        /**
         * Per-hour points, each an hour index and a float minute count. The list has a getter
         * only; no setter or constructor fills it.
         */
        List<DailyData> day_data;
        long duration_total;
        String duration_total_str;

        public List<DailyData> getDay_data() {
            return day_data;
        }

        public Chart() {
        }

        public Chart(long durationTotal, String durationTotalStr) {
            this.duration_total = durationTotal;
            this.duration_total_str = durationTotalStr;
        }

        public String getDuration_total_str() {
            return duration_total_str;
        }

        public void setDuration_total_str(String durationTotalStr) {
            this.duration_total_str = durationTotalStr;
        }

        public long getDuration_total() {
            return duration_total;
        }

        public void setDuration_total(long durationTotal) {
            this.duration_total = durationTotal;
        }

        /**
         * Long division truncates at each step: 5,400,000 ms gives 5,400 s, then 90 min, then 1
         * hour.
         */
        public int getHour() {
            return (int) (duration_total / 1000 / 60 / 60);
        }

        /**
         * The remainder after whole hours: 5,400,000 ms gives 90 min, and 90 % 60 = 30, so
         * together with getHour the total reads as 1 h 30 min.
         */
        public int getMinute() {
            return (int) (duration_total / 1000 / 60 % 60);
        }

        /**
         * Pairs a name with a duration in milliseconds. Its hour and minute split truncates the
         * same way Chart's does.
         */
        public static final class AppTop {
            long duration;
            String name;

            public AppTop() {
            }

            public AppTop(long duration, String name) {
                this.duration = duration;
                this.name = name;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getHour() {
                return (int) (duration / 1000 / 60 / 60);
            }

            public int getMinute() {
                return (int) (duration / 1000 / 60 % 60);
            }
        }

        /**
         * Holds an hour index and the minutes recorded for that hour as a float, so fractions of a
         * minute are kept.
         */
        public static class DailyData {
            int hour;
            float duration_minute;

            public int getHour() {
                return hour;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public float getDuration_minute() {
                return duration_minute;
            }

            public void setDuration_minute(float durationMinute) {
                this.duration_minute = durationMinute;
            }
        }
    }
}
