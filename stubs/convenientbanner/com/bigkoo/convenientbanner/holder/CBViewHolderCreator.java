/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): a new holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
