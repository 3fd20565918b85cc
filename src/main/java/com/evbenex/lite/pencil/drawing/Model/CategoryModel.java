package com.evbenex.lite.pencil.drawing.Model;

import java.util.ArrayList;

/**
 * A drawing category with its child categories, read from JSON by Gson.
 */
public class CategoryModel {

    private String name;
    private ArrayList<CategoryModel> childs;

    public String getName() {
        return name;
    }

    public ArrayList<CategoryModel> getChilds() {
        return childs;
    }
}
