/*
 * Holds one branch assigned for use together with the brand it belongs to, plus a brand title and
 * background image reference for display. Every value is a plain string with no checks, so callers
 * decide what a null or empty value means.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class AssignedBranchesData implements Serializable {
	/**
	 * A fixed serial version keeps instances saved earlier with Java serialization readable after
	 * unrelated edits to this class.
	 */
	private static final long serialVersionUID = -2223044630949271790L;
	/**
	 * 								Variable Declarations
	 *****************************************************************************************************************
	 */
	private String BrandId;
	private String BranchId;
	private String BranchName;
	private String BrandTitle;
	private String BgImage;

	/*************************************************************************************************
	 * 											Geter Setter of variable
	 *
	 **************************************************************************************************/

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public String getBranchName() {
		return BranchName;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}
    
	public String getBrandTitle() {
		return BrandTitle;
	}

	public void setBrandTitle(String brandTitle) {
		BrandTitle = brandTitle;
	}
	public String getBgImage() {
		return BgImage;
	}

	public void setBgImage(String bgImage) {
		BgImage = bgImage;
	}
    
}
