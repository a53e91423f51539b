/*
 * Static getters and setters for FoodCategory's package-private fields, so code holding a
 * FoodCategory can read or set foodCategoryId and nameCategory; each call dereferences obj, so obj
 * must be non-null.
 */
package com.garlero.atrans.retrofit.object;

public class FoodCategory$$PackageHelper {

	  // Field accessor methods

	  public static String accessFoodCategory$FG$foodCategoryId(FoodCategory obj) {
	    return obj.foodCategoryId;
	  }

	  public static String accessFoodCategory$FG$nameCategory(FoodCategory obj) {
	    return obj.nameCategory;
	  }

	  public static void accessFoodCategory$FS$foodCategoryId(FoodCategory obj, String value) {
	    obj.foodCategoryId = value;
	  }

	  public static void accessFoodCategory$FS$nameCategory(FoodCategory obj, String value) {
	    obj.nameCategory = value;
	  }
}
