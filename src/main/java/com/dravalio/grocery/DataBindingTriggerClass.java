package com.dravalio.grocery;

/**
 * This class doesn't do anything practically.
 * This class acts as a trigger for the Data Binding annotation processor
 */
public class DataBindingTriggerClass {

}
