package com.norlanix.client.model;

/**
 * Reply of sendValCode.do for the fund-password reset; only the envelope is read.
 */
public class FindDealPassCodeModel extends AbstractBaseModel {
}
