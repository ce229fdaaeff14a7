package com.evvezo.e.model.life;

/**
 *                {
 *					"Code": 200,
 *					"Message": [{
 *						"name": "抽烟"
 *					}, {
 *						"name": "喝酒"
 *					}, {
 *						"name": "劳累"
 *					}, {
 *						"name": "熬夜"
 *					}]
 *				}
 *
 */
public class Smok {
	/**
	 * One entry of the list in SmokBean. The sample names items such as 抽烟.
	 */
	public String name;		//	name
}
