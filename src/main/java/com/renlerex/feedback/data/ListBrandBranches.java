/*
 * Describes one brand and its branches with five Strings, among them the has-brand flag, the
 * branch count and the branch list, none of which is parsed or checked.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class ListBrandBranches implements Serializable{

	private static final long serialVersionUID = -2630152156584149564L;
	private String HasBrand;
    private String BrandName;
    private String BrandId;

    /**
     * BranchCount and BranchList are independent, and setting the list does not update the count,
     * so callers have to keep the two in step.
     */
    private String BranchCount;
	 private String BranchList;

	public String getHasBrand() {
		return HasBrand;
	}

	public void setHasBrand(String HasBrand) {
		this.HasBrand = HasBrand;
	}

	public String getBranchCount() {
		return BranchCount;
	}

	public void setBranchCount(String BranchCount) {
		this.BranchCount = BranchCount;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String BrandId) {
		this.BrandId = BrandId;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String BrandName) {
		this.BrandName = BrandName;
	}

	public String getBranchList() {
		return BranchList;
	}

	public void setBranchList(String BranchList) {
		this.BranchList = BranchList;
	}
	
}
