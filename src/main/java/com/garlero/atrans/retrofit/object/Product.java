package com.garlero.atrans.retrofit.object;

import lombok.Data;

/**
 * A product on the home grid: its id picks the ordering screen, image is a drawable resource id.
 */
@Data
public class Product {

    int id;

    String name;

    int image;

}
