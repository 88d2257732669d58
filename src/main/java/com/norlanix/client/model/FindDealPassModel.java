package com.norlanix.client.model;

/**
 * Reply of updateMoneyPassword.do; only the envelope is read.
 */
public class FindDealPassModel extends AbstractBaseModel {
}
