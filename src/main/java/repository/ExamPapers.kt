package repository

/** 中考 papers of a year and area (MainRepository.getZhongKao), as the entrance-exam pages load them. */
fun zhongKaoPapers(repository: MainRepository, years: String, areas: String?) = repository.getZhongKao(years, areas ?: "")

/** 高考 papers of a year (MainRepository.getGaoKao). */
fun gaoKaoPapers(repository: MainRepository, years: String) = repository.getGaoKao(years)
