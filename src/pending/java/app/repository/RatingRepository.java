package app.repository;

import je.k_2;

import tv.accedo.elevate.domain.model.rating.RatingStatus;

/**
 * Suspend-style rating and review calls for an asset by id.
 */
public interface RatingRepository {
    Object deleteRating(String assetId, ne.d_2<? super k_2<Boolean>> continuation);

    Object postReview(String assetId, String title, String text, String userName, ne.d_2<? super k_2<String>> continuation);

    /**
     * The RatingStatus is sent together with the numeric rating.
     */
    Object setRating(String assetId, RatingStatus ratingStatus, int rating, ne.d_2<? super k_2<Boolean>> continuation);
}
