package com.norlanix.client.model;

/**
 * Reply of getOutMoney.do (agent withdrawal); only the envelope is read.
 */
public class GetOutMoneyModel extends AbstractBaseModel {
}
