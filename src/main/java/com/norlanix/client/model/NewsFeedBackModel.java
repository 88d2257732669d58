package com.norlanix.client.model;

/**
 * Reply of saveFeedBack.do; only the envelope is read.
 */
public class NewsFeedBackModel extends AbstractBaseModel {
}
