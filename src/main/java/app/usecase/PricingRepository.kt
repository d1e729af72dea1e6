package app.usecase

/** The plans' prices as the subscription view model receives them; it calls nothing on them (prices come with the configuration's plans). */
interface PricingRepository
