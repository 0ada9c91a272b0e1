package com.ellerix.talvivex.main.bean;

/** One page of system messages and the total count: the same answer as the Me pages read. */
public class NotificationBean extends com.ellerix.talvivex.me.data.NotificationBean {
}
