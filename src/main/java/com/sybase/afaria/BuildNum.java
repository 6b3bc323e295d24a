/*
 * Holds compile-time build and version constants for the product; nothing here runs or is
 * computed.
 */
package com.sybase.afaria;

/**
 * Build number and version constants for version stamping, logging and other reference.
 */
final class BuildNum
{
	protected static final int CMS_GENERATION = 0x00000007;


	protected static final int CMS_VERSION_NUMBER = 0x00000000;
	protected static final int CMS_MAJOR_VERSION = 0x00000000;
	protected static final int CMS_MINOR_VERSION = 0x00000000;
	protected static final int CMS_RELEASE_NUMBER = 0x00000000;

	protected static final String CMS_PRODUCT_NAME = "Afaria";
	protected static final String CMS_INTERNAL_NAME = "Wildcat";
	protected static final String CMS_COMPANY_NAME_INC = "Example Corp";

	protected static final String CMS_PRODUCT_TRADEMARKS = "Afaria";
	protected static final String CMS_PRODUCT_COPYRIGHT = "Copyright \u00A9 2012 Example Corp";
	protected static final String CMS_PRODUCT_COPYRIGHT_ABOUTBOX = "Copyright \u00A9 2012 Example Corp\nAll Rights Reserved";

	protected static final String CMS_PRODUCT_COMMENTS = "Afaria 7.00";

	protected static final String CMS_RELEASE_DATE = "December 2012";
	protected static final String CMS_BUILD_NUMBER = "6169";
	/**
	 * This is the only public constant, so it is the only one visible outside this package. Its
	 * third field repeats CMS_BUILD_NUMBER as a separate literal, so a new build number has to be
	 * written into this string, the next one and CMS_BUILD_NUMBER.
	 */
	public static final String CMS_PRODUCT_VERSION = "7.00.6169.0";
	protected static final String CMS_PRODUCT_VERSION_AND_BUILD_TYPE = "7.00.6169.0";
}
