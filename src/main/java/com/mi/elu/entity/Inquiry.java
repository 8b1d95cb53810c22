/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.mi.elu.entity;

public class Inquiry  {

}
